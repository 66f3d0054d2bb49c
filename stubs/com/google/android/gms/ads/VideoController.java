// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): VideoController.
package com.google.android.gms.ads;

/**
 * The stand-in's ads are still images: there is never video content.
 */
public final class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
