/*
 * Loads a MoPub native ad and renders it into a layout described by AdConfig. loadAd initialises
 * the MoPub SDK once per process, then creates a new MoPubNative with a network listener and an
 * empty MopubNativeRenderer, and starts the timeout after the request. createView fills that
 * renderer with a static renderer bound to the AdConfig view ids, then builds the view from
 * nativeAd. The nativeAd field is package-visible and is not assigned in this class. It must be
 * set before createView runs, so the order is loadAd, then the load result, then createView.
 */
package polaris.ad.admob;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

import polaris.analytics.AdAnalytics;
import polaris.ad.AdConfig;

public final class MopubNativeAdapter extends AdapterBase {
    /** MoPub is initialised once per process, before its first request. */
    private static boolean mopubInitialized;
    private String                     unitId;
    private RequestParameters          requestParameters;
    private MoPubNative         mopubNative;
    NativeAd                           nativeAd;
    private MopubNativeRenderer        renderer;

    public MopubNativeAdapter(String adUnitId, String placement) {
        super(adUnitId, placement);
        this.unitId = adUnitId;

        // Asks only for title, text, icon, main image and call-to-action assets.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

        RequestParameters.Builder builder = new RequestParameters.Builder();

        // Built once in the constructor and reused by every request this adapter makes.
        requestParameters = builder
                .desiredAssets(desiredAssets)
                .build();
    }

    @Override
    public final View createView(Context context, AdConfig adConfig) {
        // The main image is bound to the view with id adConfig.socialContextId, the same view that
        // is later made visible, and the body text goes to the text view.
        ViewBinder viewBinder = new ViewBinder.Builder(adConfig.layoutId)
                .titleId(adConfig.titleId)
                .textId(adConfig.bodyId)
                .mainImageId(adConfig.socialContextId)
                .iconImageId(adConfig.iconId)
                .callToActionId(adConfig.callToActionId)
                .addExtras(adConfig.extras)
                .build();
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                viewBinder);
        // Requires loadAd to have run, since renderer is null before then. The delegate set here
        // is the one MopubNativeRenderer forwards to.
        renderer.setRenderer(moPubStaticNativeAdRenderer);
        nativeAd.setMoPubNativeEventListener(new MopubEventListener(this));
        AdapterHelper helper = new AdapterHelper(context, 0 ,5);
        View adView = helper.getAdView(null, null, nativeAd, viewBinder);
        ImageView img = (ImageView)adView.findViewById(adConfig.socialContextId);
        // The layout may lack that image view, so visibility is changed only if the view is found.
        if (img != null) {
            img.setVisibility(View.VISIBLE);
        }
        trackView(adView);
        // SHOW is logged when the view is built, not when it reaches the screen.
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "MopubNative", "SHOW");
        return adView;
    }

    @Override
    public final void loadAd(final Context context, AdLoadListener listener) {
        loadStartTime = System.currentTimeMillis();
        this.listener = listener;
        "Mopub loadAd ".concat(String.valueOf(listener));
        // The flag is set before initializeSdk is called, so later loads never start
        // initialisation again. The SDK configuration uses this adapter's unit id.
        if (!mopubInitialized) {
            mopubInitialized = true;
            MoPub.initializeSdk(context, new SdkConfiguration.Builder(unitId).build(), new MoPubInitializer());
        }
        // Each load replaces the MoPubNative and the renderer from the previous load.
        mopubNative = new MoPubNative(context, unitId, new MopubNetworkListener(this));
        renderer = new MopubNativeRenderer();
        mopubNative.registerAdRenderer(renderer);
        mopubNative.makeRequest(requestParameters);
        startTimeout();
    }

    @Override
    protected final void onTimeout() {
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    @Override
    public final String getSourceName() {
        return "mp";
    }
}
