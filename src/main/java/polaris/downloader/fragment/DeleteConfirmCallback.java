/*
 * Runs the gallery delete after the user confirms. Only choice 0 deletes the selected items,
 * clears the selection and closes edit mode if it is open.
 */
package polaris.downloader.fragment;

import polaris.downloader.dialogs.ChoiceCallback;

final class DeleteConfirmCallback extends ChoiceCallback {
    private GalleryFragment fragment;

    DeleteConfirmCallback(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // polaris.downloader.dialogs.ChoiceCallback
    public final void onChoice(int choice) {
        if (choice == 0) {
            // Selected positions are read before clearSelection runs, which would otherwise leave
            // nothing to delete.
            this.fragment.adapter.deleteItems(this.fragment.activity, this.fragment.adapter.getSelectedItems());
            this.fragment.adapter.clearSelection();
            if (this.fragment.actionMode != null) {
                this.fragment.actionMode.finish();
            }
        }
    }
}
