/*
 * Holds the two text views of a folder row, so getView can rebind a recycled row without searching
 * its views again. Its two static methods assign an AppPrefs into the location and storage
 * activities.
 */
package polaris.downloader.settings.activity;

import android.widget.TextView;

import polaris.downloader.analytics.AppPrefs;

public final class FolderViewHolder  {

    TextView nameView;
    TextView dateView;
    private FolderAdapter adapter;

    FolderViewHolder(FolderAdapter folderAdapter){
        this.adapter = folderAdapter ;
    }

    public static void setLocationStore(LocationSelectionActivity locationSelectionActivity, AppPrefs appPrefs) {
        locationSelectionActivity.appPrefs = appPrefs ;
        return ;
    }
    public static void setStorageStore(StorageSettingActivity storageSettingActivity, AppPrefs appPrefs) {
        storageSettingActivity.appPrefs = appPrefs ;
        return ;
    }
}
