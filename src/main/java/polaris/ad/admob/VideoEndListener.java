package polaris.ad.admob;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callbacks for views from createView. A video ending changes no state.
 */
final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    private AdmobNativeAd owner;

    VideoEndListener(AdmobNativeAd parent) {
        owner = parent;
    }

    @Override
    public final void onVideoEnd() {
    }
}
