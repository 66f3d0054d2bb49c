/*
 * Shows the current download directory and the mounted storage volumes, and lets the user move
 * downloads to another volume. On KitKat or later, tapping a removable volume offers the app's own
 * Download folder on it through a dialog whose callback saves the choice. Tapping any other volume
 * opens LocationSelectionActivity to browse. onResume rereads the saved directory and refreshes
 * the path text and the list, so a choice made in the browser shows on return.
 */
package polaris.downloader.settings.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import polaris.downloader.PoApplication;
import polaris.downloader.activity.BaseActivity;
import polaris.downloader.analytics.AppPrefs;
import polaris.downloader.dialogs.DialogHelper;
import polaris.downloader.utils.PathAccessException;
import polaris.downloader.utils.PathChecks;
import polaris.downloader.utils.StoragePathUtil;
import polaris.downloader.utils.StorageUtil;
import polaris.downloader.utils.StorageVolumeInfo;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class StorageSettingActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    private ListView listView;
    private List<StorageVolumeInfo> storageVolumes;
    StorageAdapter adapter;
    private TextView pathText;
    AppPrefs appPrefs;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.m, R.anim.p);
    }

    /**
     * Null or empty paths are ignored, so the text keeps its last value.
     */
    void showPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            String downloadPath = String.format(
                    getString(R.string.c0),
                    path);
            this.pathText.setText(downloadPath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appPrefs is read through getCurrentPath later in this method, so the injection comes
        // first.
        PoApplication.getAppComponent().injectStorageSettingActivity(this) ;
        overridePendingTransition(R.anim.o, R.anim.n);
        setContentView(R.layout.a5);
        Toolbar toolbar = findViewById(R.id.lm);
        String title =  getResources().getString(R.string.c1);
        toolbar.setTitle( title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.listView = findViewById(R.id.jw);
        List<StorageVolumeInfo> volumes = StorageUtil.getStorageVolumes(this);
        this.storageVolumes = new ArrayList<>();
        // Only mounted volumes are kept. The adapter shares this list, so the positions passed to
        // onItemClick index the same entries the rows show.
        for (StorageVolumeInfo sv : volumes) {
            if (sv.isMounted())
                this.storageVolumes.add(sv);
        }
        this.adapter = new StorageAdapter(this ,this, this.storageVolumes);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.pathText = findViewById(R.id.df);
        String downloadPath = String.format(
                getString(R.string.c0),
                getCurrentPath());
        this.pathText.setText(downloadPath);
    }

    /**
     * Returns the saved download directory. When that is null or empty, it returns what
     * StoragePathUtil.resolveDownloadPath gives for the same value. The declared type is Object,
     * so callers use it through String.format or toString.
     */
    final Object getCurrentPath() {
        String directory = this.appPrefs.getDownloadDirectory();
        if (!TextUtils.isEmpty(directory)) {
            return directory;
        }
        return StoragePathUtil
                .resolveDownloadPath(this.appPrefs.getDownloadDirectory());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    long id)
    {
        // A null or empty volume list ignores the tap.
        if (this.storageVolumes == null || this.storageVolumes.size() <= 0) {
            return;

        }
        // The loop only locates the entry at position. Each branch returns from inside it, so it
        // acts at most once.
        for (int i = 0; i < this.storageVolumes.size(); i++) {

            if (i == position) {
                StorageVolumeInfo storageVolumeInfo = this.storageVolumes
                        .get(position);

                if (storageVolumeInfo == null) {
                    return;
                }
                String absolutePath;

                // On API 19 and later, a removable volume gets the app-specific folder
                // volume/Android/data/package/files/Download instead of the browser.
                if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT
                        && storageVolumeInfo.isRemovable()) {
                    File file = new File(storageVolumeInfo.getPath(),
                            "/Android/data/"
                                    + getApplicationContext().getPackageName()
                                    + "/files/Download");
                    absolutePath = file.getAbsolutePath();
                    try {
                        // If PathChecks accepts the folder, the user confirms it in a dialog whose
                        // callback saves it. Otherwise, or on PathAccessException, a message
                        // dialog appears and nothing is saved.
                        if (PathChecks.isValidPath(absolutePath,
                                null))
                        {
                            String message = String.format(
                                    getString(
                                            R.string.bz),
                                    absolutePath);
                            DialogHelper.showDialog(
                                    this,
                                    null,
                                    message,
                                    getString(R.string.aq),
                                    getString(R.string.b4),
                                    new StoragePathDialogCallback(this, absolutePath));
                            return;
                        }
                    } catch (PathAccessException e) {
                        e.printStackTrace();
                    }
                    DialogHelper.showDialogRes(
                            this,
                            R.string.c3,
                            R.string.aq,
                            R.string.b4, null);
                    return;
                }
                // Non-removable volumes, and every volume below API 19, open the folder browser.
                // It starts from the saved directory or default storage, not from the tapped
                // volume.
                startActivity(new Intent(this, LocationSelectionActivity.class));
                return;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up behaves like Back, including the exit animation.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on first start and after returning from LocationSelectionActivity. A null
        // saved directory keeps the text set in onCreate and skips the list refresh.
        String path = this.appPrefs
                .getDownloadDirectory();
        if (path == null) {
            return;
        }
        showPath(path);
        this.adapter.notifyDataSetChanged();
    }
}
