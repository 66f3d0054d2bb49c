/*
 * Relays a positive button click to the ChoiceCallback as choice 0, and ignores the click when no
 * callback was given; DeleteConfirmCallback acts only on this 0.
 */
package polaris.downloader.dialogs;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private ChoiceCallback callback;

    PositiveClickListener(ChoiceCallback callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.callback != null) {
            this.callback.onChoice(0);
        }
    }
}
