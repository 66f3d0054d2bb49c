/*
 * Handles the confirm dialog offered for a removable volume. Choice 0 saves the offered path
 * ending in a separator, shows it in the activity's path text and refreshes the volume list so the
 * selected mark follows. Any other choice changes nothing.
 */
package polaris.downloader.settings.activity;

import java.io.File;

import polaris.downloader.dialogs.ChoiceCallback;

final class StoragePathDialogCallback extends ChoiceCallback {
    private String path;
    private StorageSettingActivity activity ;
    StoragePathDialogCallback(StorageSettingActivity storageSettingActivity , String path){
        this.activity =  storageSettingActivity ;
        this.path = path ;
    }
    @Override
    public final void onChoice(int choiceIndex) {
        if (choiceIndex == 0) {
            String p = this.path;
            if (p.endsWith(File.separator))
                this.activity.appPrefs
                        .setDownloadDirectory(p);
            else
                this.activity.appPrefs
                        .setDownloadDirectory(p + File.separator);
            this.activity.showPath(this.path);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
