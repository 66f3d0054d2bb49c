/*
 * Closes the info dialog shown by ShowInfoClickListener when its close view is clicked.
 */
package polaris.downloader.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissClickListener implements View.OnClickListener {
    private AlertDialog alertDialog;
    private ShowInfoClickListener showInfoClickListener;

    /**
     * The dialog is already showing when this is attached, because ShowInfoClickListener calls
     * show() first.
     */
    DismissClickListener(ShowInfoClickListener showInfoClickListener2, AlertDialog dialog) {
        this.showInfoClickListener = showInfoClickListener2;
        this.alertDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.alertDialog.dismiss();
    }
}
