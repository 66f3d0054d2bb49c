/*
 * Shows an info dialog, inflated from a layout, when the saved gallery's empty-view button is
 * tapped. The window background is made transparent so only the layout draws.
 */
package polaris.downloader.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class ShowInfoClickListener implements View.OnClickListener {
    private SavedGalleryFragment savedGalleryFragment;

    ShowInfoClickListener(SavedGalleryFragment savedGalleryFragment2) {
        this.savedGalleryFragment = savedGalleryFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this.savedGalleryFragment.getContext()).setView(View.inflate(this.savedGalleryFragment.getContext(), R.layout.b7, null)).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The close view is looked up after show(), since an AlertDialog's content views exist
        // only once the dialog has been created by showing it.
        dialog.findViewById(R.id.m5).setOnClickListener(new DismissClickListener(this, dialog));
    }
}
