/*
 * Handles the empty view's button: it passes home_owb_click to m.a, then calls openWhatsApp on the
 * hosting MainActivity.
 */
package polaris.downloader.fragment;

import android.view.View;

import androidx.core.graphics.m;

import polaris.downloader.activity.MainActivity;

final class OwbClickListener implements View.OnClickListener {
    private GalleryFragment fragment;

    OwbClickListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        m.a();
        m.a("home_owb_click");
        ((MainActivity) this.fragment.getContext()).openWhatsApp();
    }
}
