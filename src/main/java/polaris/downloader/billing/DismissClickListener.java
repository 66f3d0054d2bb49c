package polaris.downloader.billing;

import android.view.View;

/**
 *
 * Handler class to be used when a listener to dismiss a purchase, dialog is required.
 *
 */

final class DismissClickListener
        implements View.OnClickListener {

    private BillingManager manager;

    DismissClickListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        manager.dialog.dismiss();
    }
}
