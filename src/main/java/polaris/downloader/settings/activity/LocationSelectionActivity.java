/*
 * Lets the user browse folders and pick one as the download directory. onCreate starts at the
 * saved directory if it lies under default storage, otherwise at default storage. listDirectory
 * fills FolderAdapter with the filtered, sorted subfolders and rebuilds the breadcrumb bar. Row
 * and breadcrumb clicks both call back into listDirectory, which keeps currentPath in step with
 * what is shown. The select button checks currentPath and saves it ending in a separator.
 */
package polaris.downloader.settings.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.m;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import polaris.downloader.PoApplication;
import polaris.downloader.activity.BaseActivity;
import polaris.downloader.analytics.AppPrefs;
import polaris.downloader.dialogs.DialogHelper;
import polaris.downloader.utils.PathAccessException;
import polaris.downloader.utils.PathChecks;
import polaris.downloader.utils.StorageUtils;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class LocationSelectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Names of the folders to hide from display
     */
    final HashSet<String> hiddenNames = new HashSet<String>(
            Arrays.asList(".", "..", "lost+found"));
    /**
     * Shared with FolderInfoUpdater, so each row's child count applies the same rules as the list
     * itself.
     */
    FileFilter dirFilter = new HiddenFolderFilter(this);
    /**
     * Created on the thread that builds the activity, normally the UI thread, so runnables posted
     * by FolderAdapter may touch row views.
     */
    Handler handler = new Handler();
    AppPrefs appPrefs;
    private ListView listView;
    private String currentPath;
    private FolderAdapter adapter;
    HorizontalScrollView breadcrumbScroll;
    private LinearLayout breadcrumbContainer;
    private Button selectButton;
    private Button cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appPrefs is read a few lines below and is not assigned anywhere in this class itself, so
        // this injection call must come first.
        PoApplication.getAppComponent().injectLocationSelectionActivity(this) ;
        overridePendingTransition(R.anim.o, R.anim.n);
        setContentView(R.layout.a2);
        Toolbar toolbar = findViewById(R.id.lm);
        String title =  getResources().getString(R.string.c1);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.listView = findViewById(R.id.ej);
        this.breadcrumbScroll = findViewById(R.id.ek);
        this.breadcrumbContainer = findViewById(R.id.li);
        this.selectButton =  findViewById(R.id.ia);
        this.cancelButton = findViewById(R.id.c9);
        this.selectButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        this.adapter = new FolderAdapter(this ,this);
        this.listView.setAdapter(adapter);

        String downDir = this.appPrefs.getDownloadDirectory();
        String defDir = StorageUtils.getDefaultStoragePath(this);
        // Start at the default storage when no directory is set or it lies outside the default storage
        boolean useDefDir = (downDir == null || !downDir.startsWith(defDir));
        // Example: with default storage /storage/emulated/0 and a saved
        // /storage/emulated/0/Download/, browsing starts in the saved folder. A saved path on
        // another volume falls back to default storage.
        String rootDir = useDefDir ? StorageUtils.getDefaultStoragePath(this) : appPrefs.getDownloadDirectory();
        listDirectory(rootDir);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.m, R.anim.p);
    }

    /**
     * List the contents of a directory in the UI
     *
     * @param directory the path to a directory
     */
    void listDirectory(String directory) {
        this.currentPath = directory;
        File dir = new File(directory);
        List<File> contents ;
        // listFiles returns null when dir is not a readable directory, which gives the empty list
        // below. Sorting File objects orders them by path, which for siblings means by name.
        File[] files = dir.listFiles(this.dirFilter);
        if (files != null) {
            Arrays.sort(files);
            contents = Arrays.asList(files);
        } else {
            // No content available
            contents = new ArrayList<>();
        }
        // setFiles copies the entries, so passing the fixed-size list from Arrays.asList works.
        this.adapter.setFiles(contents);
        showBreadcrumbs(dir);
    }

    /**
     * Builds breadcrumbs by walking up from folder through getParentFile, inserting each at index
     * 0 so the bar reads from the top down. The walk stops at default storage, whose crumb, like a
     * filesystem root's, shows a fixed resource label instead of a name. For
     * /storage/emulated/0/Download/Status with default storage /storage/emulated/0, the bar holds
     * three crumbs: the label, Download, Status.
     */
    private void showBreadcrumbs(File folder) {
        List<View> breadcrumbs = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        final String defaultStoragePath = StorageUtils
                .getDefaultStoragePath(this);
        while (folder != null) {
            View breadcrumb = inflater.inflate(R.layout.bd, null);
            TextView textView = (TextView) breadcrumb.findViewById(R.id.hz);
            CharSequence folderName = folder.getPath().equals(defaultStoragePath) || folder.getParentFile() == null ? getResources().getText(
                    R.string.fr)
                    : folder.getName();
            textView.setText(folderName);
            // The tag carries the File that FolderClickListener lists when this crumb is tapped.
            breadcrumb.setTag(folder);
            breadcrumb.setOnClickListener(new FolderClickListener(this));
            breadcrumbs.add(0, breadcrumb);
            if (folder.getPath().equals(defaultStoragePath))
                break;
            folder = folder.getParentFile();
        }
        this.breadcrumbContainer.removeAllViews();
        for (View breadcrumb : breadcrumbs)
            this.breadcrumbContainer.addView(breadcrumb);
        // The 100 ms delay gives the container time to lay out the new crumbs before scrolling.
        // Scrolling right keeps the deepest folder in view.
        this.breadcrumbScroll.postDelayed(new ScrollToEndRunnable(this),
                100);
    }

    @Override
    public void onClick(View v) {
        // Select: if PathChecks accepts the path it is saved ending in a separator and the screen
        // closes, e.g. /storage/emulated/0/Download becomes /storage/emulated/0/Download/. A
        // rejected path or a PathAccessException falls through to the error dialog and the screen
        // stays open.
        if (v == this.selectButton) {
            try {
                if (PathChecks.isValidPath(this.currentPath, null)) {
                    String cp = this.currentPath;
                    if (cp.endsWith(File.separator))
                        this.appPrefs.setDownloadDirectory(cp);
                    else
                        this.appPrefs.setDownloadDirectory(cp + File.separator);

                    finish();
                    overridePendingTransition(R.anim.m, R.anim.p);
                    m.a();
                    m.a(
                            "setting_changelocation_click");
                    return;

                }
            } catch (PathAccessException e) {
                e.printStackTrace();
            }
            DialogHelper.showDialogRes(this,
                    R.string.c2, R.string.at, 0, null);
            return;
        } else if (v == this.cancelButton)
            finish();
        // Sets the closing animation after the cancel branch's finish.
        overridePendingTransition(R.anim.m, R.anim.p);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up in the toolbar behaves like Back, including its exit animation. Every item is
        // reported as handled by returning true.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
