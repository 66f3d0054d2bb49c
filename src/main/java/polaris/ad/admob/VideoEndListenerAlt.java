package polaris.ad.admob;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callbacks for views from createFallbackView. A video ending changes no state.
 */
final class VideoEndListenerAlt extends VideoController.VideoLifecycleCallbacks {

    private AdmobNativeAd owner;

    VideoEndListenerAlt(AdmobNativeAd parent) {
        owner = parent;
    }

    @Override
    public final void onVideoEnd() {
    }
}
