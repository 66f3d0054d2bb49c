/*
 * Sets adjustViewBounds on each ImageView added to the media view it watches, so images keep their
 * aspect ratio; removals and other child types are ignored.
 */
package polaris.ad.admob;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ImageBoundsListener implements ViewGroup.OnHierarchyChangeListener {

    private AdmobNativeAd owner;

    ImageBoundsListener(AdmobNativeAd parent) {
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
