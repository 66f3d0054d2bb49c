package polaris.downloader.dialogs;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private ChoiceCallback onDirChoiceListener;

    PositiveClickListener(ChoiceCallback callback) {
        this.onDirChoiceListener = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.onDirChoiceListener != null) {
            this.onDirChoiceListener.onChoice(0);
        }
    }
}
