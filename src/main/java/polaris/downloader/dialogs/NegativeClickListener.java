/*
 * Relays a negative button click to the ChoiceCallback as choice 1, and ignores the click when no
 * callback was given.
 */
package polaris.downloader.dialogs;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    private ChoiceCallback callback;

    NegativeClickListener(ChoiceCallback callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.callback != null) {
            this.callback.onChoice(1);
        }
    }
}
