package polaris.ad.admob;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Used by createFallbackView to set adjustViewBounds on each ImageView added to the media view, so
 * images keep their aspect ratio.
 */
final class ImageBoundsListenerAlt implements ViewGroup.OnHierarchyChangeListener {

    private AdmobNativeAd owner;

    ImageBoundsListenerAlt(AdmobNativeAd parent) {
        owner = parent;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if(child instanceof ImageView) {
            ((ImageView)child).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        ;
    }
}
