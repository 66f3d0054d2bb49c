/*
 * Full-screen pager that previews a list of FilesInfo entries passed in the launch intent and lets
 * the user copy, share, send or delete the one on screen. start() packs the list, start position
 * and fileMode into extras that onCreate reads back. items then feeds GalleryPagerAdapter, and
 * removeFile, removeAdPages and onConfigurationChanged edit items and resync the pager.
 * currentPosition and fileMode decide which menu items show and what each acts on. A native banner
 * fills adContainer at creation, and finish() may show an interstitial before closing; both depend
 * on launch count, ad-free status and network.
 */
package polaris.downloader.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;

import polaris.ad.AdConfigBuilder;
import polaris.ad.AdUtils;
import polaris.ad.admob.AdAdapter;
import polaris.ad.admob.AdLoader2;
import polaris.analytics.AdAnalytics;
import polaris.downloader.ActivityHelper;
import polaris.downloader.PoApplication;
import polaris.downloader.activity.BaseActivity;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.adapter.GuideListener;
import polaris.downloader.dialogs.DialogHelper;
import polaris.downloader.filepicker.FilesInfo;
import polaris.downloader.utils.FileUtils;
import polaris.downloader.utils.AppUtil;
import polaris.downloader.utils.StorageUtil;
import polaris.downloader.utils.StoragePathUtil;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class GalleryActivity extends BaseActivity {
    /**
     * Private keys, so start() is the way to fill the extras that onCreate reads.
     */
    private static final String extra_from = "statussaver.statusdownloader.savestatus.downloadstatus.extra_from";
    private static final String extra_file_list = "statussaver.statusdownloader.savestatus.downloadstatus.extra_file_list";
    private static final String extra_pos = "statussaver.statusdownloader.savestatus.downloadstatus.extra_pos";
    private static final String extra_file_mode = "statussaver.statusdownloader.savestatus.downloadstatus.extra_file_mode";
    GalleryViewPager viewPager;
    /**
     * Holds FilesInfo pages and AdMarker pages; every menu action checks the type at
     * currentPosition and does nothing on an AdMarker.
     */
    List<Object> items = new ArrayList<>();
    GalleryPagerAdapter adapter;
    /**
     * In the shown code 0, 1 or 2: it picks the image_, video_ or saved_ event names, the title in
     * onResume and, for 2, the ao item instead of the aq item.
     */
    int fileMode;
    /**
     * Index into items that the menu acts on; removeFile clamps it, and onOptionsItemSelected and
     * updateMenuVisibility ignore it when out of range.
     */
    int currentPosition;
    View anchorView;
    private Menu optionsMenu;
    /**
     * Set by showGuideView and null until then; onConfigurationChanged checks it before using it.
     */
    com.blog.www.guideview.e guideController;
    private ActivityHelper helper;
    private List<FilesInfo> fileList;
    private int initialPosition;
    private LinearLayout adContainer;
    /**
     * Made visible only while an fb_interstitial exit ad waits out its 500 ms delay in finish().
     */
    private RelativeLayout interstitialContainer;
    private com.blog.www.guideview.h guideView;
    private int fileCount;

    private boolean unusedFlag = false;
    /**
     * True from construction; onStop calls adapter.release() only while it holds.
     */
    boolean adapterActive = true;
    private Toolbar toolbar;



    /**
     * FilesInfo must be Parcelable for putParcelableArrayListExtra to accept the list. onCreate
     * uses initialPos both as the pager's first page and as currentPosition.
     */
    public static void start(Activity activity, String from, ArrayList<FilesInfo> fileList, int initialPos, int fileMode) {
        Intent intent = new Intent();
        intent.setClass(activity, GalleryActivity.class);
        intent.putExtra(extra_from, from);
        intent.putExtra(extra_pos, initialPos);
        intent.putExtra(extra_file_mode, fileMode);
        intent.putParcelableArrayListExtra(extra_file_list, fileList);
        activity.startActivity(intent);

    }

    /**
     * 展示Native Banner 广告
     *
     * @param nativeAd native广告
     */
    void showNativeBanner(AdAdapter nativeAd) {
        // Maps the banner's title, body, social context, primary icon and other parts onto view
        // ids inside layout R.layout.cx.
        AdConfigBuilder configBuilder = new AdConfigBuilder(R.layout.cx)
            .withTitle(R.id.bg)
            .withBody(R.id.bf)
            .withSocialContext(R.id.bd)
            .withIcon()
            .withPrimaryIcon(R.id.b_)
            .withCallToAction()
            .withOptionsContainer()
            .withExtraClickable();
        // A media view is added only when the ad has no main image.
        if (TextUtils.isEmpty(nativeAd.getMainImageUrl())) {
            configBuilder.withMediaView();
        }

        // The fb_native_banner branch and the null check below both work on this result.
        View view = nativeAd.createFallbackView(this, configBuilder.build());
        // Only for source fb_native_banner, the call-to-action view gets a BannerFbClickListener
        // that is also given the extra clickable view. Any exception here, such as a null source
        // name, a null view or a missing view id, is dropped.
        try {
            if (nativeAd.getSourceName().equals("fb_native_banner")) {
                View callToAction = view.findViewById(R.id.b9);
                View extraClickable = view.findViewById(R.id.bb);
                callToAction.setOnClickListener(new BannerFbClickListener(this, extraClickable));
            }
        } catch (Exception e) {

        }

        // A null view leaves adContainer as it was; otherwise any earlier banner is replaced and
        // the container is shown.
        if (view != null) {
            adContainer.removeAllViews();
            adContainer.addView(view);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a cached native ad from slot_preview_banner_native at once. Without one, and only when
     * showNative is true, a load starts with PreviewBannerAdHandler. Nothing happens before the
     * second launch, for ad-free users or when offline, the same gates that onCreate and finish()
     * use.
     */
    private void loadBannerAd(boolean showNative) {
        androidx.core.graphics.m.a();
        androidx.core.graphics.m.a("ad_preview_banner_come");
        if (PoApplication.getInstance().preferences.getLaunchCount() >= 2 && !PoApplication.getInstance().isAdFree()) {
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_preview_banner_ad_open");
            if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_preview_banner_with_network");
                AdAdapter nativeAd = AdLoader2.get("slot_preview_banner_native", this).getCachedAd();
                if (nativeAd != null) {
                    showNativeBanner(nativeAd);
                    // The shown ad is logged as ad_preview_banner_adshow, and
                    // ad_preview_banner_adclick is the event name handed to AdLoader2.recordClick
                    // for it.
                    AdAnalytics.getInstance()
                        .logAdEvent(nativeAd, "ad_preview_banner_adshow");
                    AdLoader2.recordClick(nativeAd, "ad_preview_banner_adclick");

                } else {
                    if (showNative) {
                        AdLoader2.get("slot_preview_banner_native", this)
                            .loadAd(this, new PreviewBannerAdHandler(this));
                    }
                }
            } else {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_preview_banner_with_no_network");
            }
        } else {
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_preview_banner_ad_close");
        }
    }

    /**
     * Drops FilesInfo entries whose path equals path, then rebuilds the pager; a null path or
     * items list makes it a no-op.
     */
    public final void removeFile(String path) {
        if (path != null && items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof FilesInfo && ((FilesInfo) items.get(i)).path.equals(path)) {
                    items.remove(i);
                }
            }

            // This steps back only when currentPosition is past the new last index. With 4 items
            // left, position 4 becomes 3 and position 2 stays 2, now showing the next file; an
            // empty list gives 0.
            if (currentPosition >= items.size()) {
                if (items.size() <= 0) {
                    currentPosition = 0;
                } else {
                    currentPosition = items.size() - 1;
                }
            }
            // A fresh GalleryPagerAdapter with a GalleryListenerImpl replaces the old adapter
            // instead of notifying it, and setCurrentItem then moves to the clamped position.
            adapter = new GalleryPagerAdapter(this, items, new GalleryListenerImpl(this));
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
            adapter.notifyDataSetChanged();

            // If the page now shown is an AdMarker, the menu items are hidden. When every file was
            // removed, currentPosition is 0 and items.get(0) throws, which the catch absorbs.
            try {
                if (items.get(currentPosition) instanceof AdMarker) {
                    updateMenuVisibility(true);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu. hide true hides all four items;
     * otherwise fileMode 2 shows ao but not aq, other modes show aq but not ao, and ay and ax are
     * visible in both.
     */
    public final void updateMenuVisibility(boolean hide) {
        if (optionsMenu == null) {
            return;
        }
        if (hide) {
            optionsMenu.findItem(R.id.aq).setVisible(false);
            optionsMenu.findItem(R.id.ao).setVisible(false);
            optionsMenu.findItem(R.id.ay).setVisible(false);
            optionsMenu.findItem(R.id.ax).setVisible(false);
            return;
        }

        if (fileMode == 2) {
            optionsMenu.findItem(R.id.aq).setVisible(false);
            optionsMenu.findItem(R.id.ao).setVisible(true);
            optionsMenu.findItem(R.id.ay).setVisible(true);
            optionsMenu.findItem(R.id.ax).setVisible(true);
        } else {
            optionsMenu.findItem(R.id.aq).setVisible(true);
            optionsMenu.findItem(R.id.ao).setVisible(false);
            optionsMenu.findItem(R.id.ay).setVisible(true);
            optionsMenu.findItem(R.id.ax).setVisible(true);

            // A running animation on the aq icon, started by onOptionsItemSelected, is stopped
            // before the icon is reset.
            Drawable drawable = optionsMenu.findItem(R.id.aq).getIcon();
            if (drawable instanceof Animatable) {
                if (((Animatable) drawable).isRunning()) {
                    ((Animatable) drawable).stop();

                }
            }
            // An out-of-range currentPosition leaves the icon as it is. The icon becomes bv for a
            // downloaded FilesInfo and by for anything else, an AdMarker included.
            if (currentPosition >= items.size() || currentPosition < 0) {
                return;
            }
            Object object = items.get(currentPosition);
            if (object instanceof FilesInfo && ((FilesInfo) object).downloaded) {
                optionsMenu.findItem(R.id.aq).setIcon(R.drawable.bv);
            } else {
                optionsMenu.findItem(R.id.aq).setIcon(R.drawable.by);
            }
        }
    }

    /**
     * Removes each AdMarker after index 0 except the one at startPosition. Example: items F, Ad,
     * F, Ad, F with startPosition 3. Index 3 is kept, index 1 is removed, and 1 < 3 sets
     * needChangePosition, so a pager on page 3 moves back to 2, where the kept ad now sits.
     */
    public final void removeAdPages(int startPosition) {
        boolean needChangePosition = false;
        for (int i = items.size() - 1; i > 0; i--) {
            if (items.get(i) instanceof AdMarker && i != startPosition) {
                items.remove(i);
                if (startPosition > i) {
                    needChangePosition = true;
                }
            }
        }
        // The adapter learns of the shorter list before the page is moved.
        adapter.notifyDataSetChanged();
        if (needChangePosition && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Leaving the preview may show an exit interstitial first; finishWithoutAd closes without it.
     */
    @Override
    public void finish() {
        androidx.core.graphics.m.a();
        androidx.core.graphics.m.a("ad_previewexit_come");
        // The main screen's tab only picks the event name: tabs 0, 1 and 2 map to the _image,
        // _video and _saved names. A missing MainActivity or pager throws into the catch.
        try {
            int currentTab = MainActivity.getInstance().getViewPager().getCurrentItem();
            if (currentTab == 0) {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_previewexit_come_image");
            } else if (currentTab == 1) {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_previewexit_come_video");
            } else if (currentTab == 2) {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_previewexit_come_saved");
            }
        } catch (Exception e) {
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_previewexit_adshow_exception_1");
        }
        // The exit interstitial is tried only when getLaunchCount() >= 2, the user is not ad free
        // and AdUtils.isNetworkConnected(...) returns true; every other path calls super.finish() directly.
        if (PoApplication.getInstance().preferences.getLaunchCount() >= 2 && !PoApplication.getInstance().isAdFree()) {
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_previewexit_ad_open");
            if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_previewexit_with_network");
                try {
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("ad_previewexit_get_ad_all");
                    // Source names passed to getFromSlots along with a primary slot and a backup
                    // slot; a null result closes the activity at once.
                    ArrayList<String> keyList = new ArrayList<>();
                    keyList.add("fb_interstitial");
                    keyList.add("ab_interstitial_m");
                    keyList.add("mp_interstitial");
                    AdAdapter adAd = AdLoader2.getFromSlots(this, keyList, "slot_preview_exit_InterstitialAd", "slot_backup_InterstitialAd");
                    if (adAd != null) {
                        androidx.core.graphics.m.a();
                        androidx.core.graphics.m.a("ad_previewexit_show_all");
                        // The three branches differ only in the runnable class and the analytics
                        // event name; which one runs depends on getPlacement() matching one of the
                        // two slot names passed to getFromSlots.
                        if ("slot_preview_exit_InterstitialAd".equals(adAd.getPlacement())) {
                            AdAnalytics.getInstance()
                                .logAdEvent(adAd, "ad_previewexit_adshow");
                            // Any source other than fb_interstitial is shown and the activity
                            // closes at once. For fb_interstitial, interstitialContainer is made
                            // visible and AdCompleteRunnable is posted with the ad to run 500 ms
                            // later; this branch does not call super.finish() itself.
                            if (adAd.getSourceName().equals("mp_interstitial") || !adAd.getSourceName().equals("fb_interstitial")) {
                                adAd.show();
                                super.finish();
                            } else {
                                interstitialContainer.setVisibility(View.VISIBLE);
                                interstitialContainer.postDelayed(new AdCompleteRunnable(this, adAd), 500);
                            }
                        } else if ("slot_backup_InterstitialAd".equals(adAd.getPlacement())) {
                            AdAnalytics.getInstance()
                                .logAdEvent(adAd, "ad_previewexit_adshow_backup");
                            if (adAd.getSourceName().equals("mp_interstitial") || !adAd.getSourceName().equals("fb_interstitial")) {
                                adAd.show();
                                super.finish();
                            } else {
                                interstitialContainer.setVisibility(View.VISIBLE);
                                // Same split as above, with AdCompleteTask posted instead.
                                interstitialContainer.postDelayed(new AdCompleteTask(this, adAd), 500);
                            }
                        } else {
                            AdAnalytics.getInstance()
                                .logAdEvent(adAd, "ad_previewexit_adshow_other");
                            if (adAd.getSourceName().equals("mp_interstitial") || !adAd.getSourceName().equals("fb_interstitial")) {
                                adAd.show();
                                super.finish();
                            } else {
                                interstitialContainer.setVisibility(View.VISIBLE);
                                interstitialContainer.postDelayed(new AdCompleteAction(this, adAd), 500);
                            }
                        }
                        // Reached on every branch once an ad was found, whether it was shown now
                        // or is waiting on the posted task.
                        AdLoader2.recordClick(adAd, "ad_previewexit_adclick");
                    } else {
                        super.finish();
                    }
                } catch (Exception e) {
                    super.finish();
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("ad_previewexit_adshow_exception_2");
                }
            } else {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_previewexit_with_no_network");
                super.finish();
            }
        } else {
            super.finish();
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_previewexit_ad_close");
        }
    }

    /**
     * Pauses the video of the page being left.
     */
    final void stopPreviewVideo() {
        adapter.stopVideo();
    }

    /**
     * Rebinds the current page at once; PageRefreshRunnable swallows any exception.
     */
    final void refreshCurrentPage() {
        new PageRefreshRunnable(this).run();
    }

    /**
     * Calls the base finish directly and skips the ad logic of the overridden finish().
     */
    public final void finishWithoutAd() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Ad pages are dropped in landscape
            boolean needChangePosition = false;
            int index = 0;
            // index also counts entries removed in this pass, so it is each element's position in
            // the list as it was before the pass.
            Iterator<Object> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof AdMarker) {
                    iterator.remove();
                    // Only a page removed before the current one shifts it down.
                    if (index < viewPager.getCurrentItem()) {
                        needChangePosition = true;
                    }
                }
                index++;
            }
            adapter.notifyDataSetChanged();
            // When an ad page before the current one was removed and getCurrentItem() is above 0,
            // getCurrentItem() - 1 is handed back to the pager. adapterActive is cleared, so onStop
            // stops calling adapter.release().
            if (needChangePosition && viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
                adapterActive = false;
            }
        }
        // If a guide controller exists and its e() returns true, b() is called on it, and
        // ShowGuideRunnable is posted to run after this callback returns.
        if (guideController != null && guideController.e()) {
            guideController.b();
            new Handler().post(new ShowGuideRunnable(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b3);
        adContainer = findViewById(R.id.i0);
        viewPager = findViewById(R.id.my);
        toolbar = findViewById(R.id.lm);
        interstitialContainer = (RelativeLayout) findViewById(R.id.g4);
        anchorView = findViewById(R.id.dd);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        setSupportActionBar(toolbar);
        // setSupportActionBar just above is what makes getSupportActionBar() non-null here.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new ActivityHelper(this);
        // initialPosition is kept on its own and also seeds currentPosition.
        initialPosition = getIntent().getIntExtra(extra_pos, 0);
        currentPosition = initialPosition;
        // A missing list becomes empty so the loop, the adapter and the pager below still work.
        fileList = getIntent().getParcelableArrayListExtra(extra_file_list);
        if (fileList == null) {
            fileList = new ArrayList<>();
        }

        // Entries with type 2 keep the downloaded value they arrived with. The others are marked
        // downloaded when their path lies in the download directory, and that flag later picks the
        // aq icon.
        for (int i = 0; i < fileList.size(); i++) {
            FilesInfo filesInfo = fileList.get(i);
            if (filesInfo.type == 2) {
                continue;
            }

            filesInfo.downloaded = StoragePathUtil.isFileInDirectory(filesInfo.path, PoApplication.getInstance().preferences.getDownloadDirectory());
        }
        fileMode = getIntent().getIntExtra(extra_file_mode, 0);
        fileCount = fileList.size();

        items.addAll(fileList);

        // This adapter gets an ActivityHolderListener; the one built in removeFile gets a
        // GalleryListenerImpl.
        adapter = new GalleryPagerAdapter(this, items, new ActivityHolderListener(this));
        viewPager.setAdapter(adapter);
        // Attached once here; removeFile swaps adapters on the same pager, so the listener stays
        // in place.
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        viewPager.setCurrentItem(initialPosition);
        // When getGuildDownload() is true, PageRefreshRunnable runs after 1000 ms; when false,
        // onCreateOptionsMenu posts the guide instead.
        if (PoApplication.getInstance().preferences.getGuildDownload()) {
            viewPager.postDelayed(new PageRefreshRunnable(this), 1000);
        }

        switch (fileMode) {
            case 0:
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("image_preview_show");
                break;
            case 1:
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("video_preview_show");
                break;
            case 2:
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("saved_preview_show");
                break;
            default:
                break;
        }
        // Preloads the slot that finish() asks for first, under the same launch-count and ad-free
        // gate.
        if ((PoApplication.getInstance().preferences.getLaunchCount() >= 2) && !PoApplication.getInstance().isAdFree()) {
            AdLoader2.get("slot_preview_exit_InterstitialAd", this).preload(this);
        }
        // true lets loadBannerAd fall back to a network load when no banner is cached.
        loadBannerAd(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu reference is stored before updateMenuVisibility, which returns early while it
        // is null.
        getMenuInflater().inflate(R.menu.b, menu);
        optionsMenu = menu;
        updateMenuVisibility(false);
        // The post runs ShowGuideDelayRunnable after this callback returns.
        if (!PoApplication.getInstance().preferences.getGuildDownload() && optionsMenu != null) {
            new Handler().post(new ShowGuideDelayRunnable(this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // case 1 has no break and falls into default, which only breaks.
        switch (fileMode) {
            case 0:
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("image_preview_exit");
                break;
            case 1:
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("video_preview_exit");
            default:
                break;
            case 2:
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("saved_preview_exit");
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through the overridden finish(), so it can show the exit interstitial.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return super.onOptionsItemSelected(item);
        }
        Object object;
        // Menu actions need a FilesInfo at currentPosition; an out-of-range index or an AdMarker
        // page goes straight to super with no effect.
        if (items == null || currentPosition < 0 || currentPosition >= items.size()) {
            return super.onOptionsItemSelected(item);
        }

        object = items.get(currentPosition);
        if (!(object instanceof FilesInfo)) {
            return super.onOptionsItemSelected(item);
        }
        FilesInfo filesInfo = (FilesInfo) object;
        String filePath = filesInfo.path;
        switch (item.getItemId()) {
            case R.id.ao: {
                if (filePath != null) {
                    // DeleteFileCallback gets both the path and the entry. The fileMode switch
                    // below runs when the dialog opens, before the user answers.
                    DialogHelper.showDialog(
                        this,
                        null,
                        getResources().getString(R.string.br),
                        getResources().getString(R.string.aw),
                        getResources().getString(R.string.ar),
                        new DeleteFileCallback(this, filePath, filesInfo));

                    switch (fileMode) {
                        case 0:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("image_preview_delete_click");
                            break;
                        case 1:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("video_preview_delete_click");
                            break;
                        case 2:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("saved_preview_delete_click");
                            break;
                        default:
                            break;
                    }
                }
                return super.onOptionsItemSelected(item);
            }
            case R.id.aq: {
                if (filePath != null) {
                    try {
                        // Only a file not yet marked downloaded gets the bi icon. downloaded is
                        // set true only when that icon is Animatable; the animation then starts,
                        // and MainActivity, if present, shows its tab tip.
                        if (!filesInfo.downloaded) {
                            optionsMenu.findItem(R.id.aq).setIcon(R.drawable.bi);
                            Drawable drawable = optionsMenu.findItem(R.id.aq).getIcon();
                            if (drawable instanceof Animatable) {
                                filesInfo.downloaded = true;
                                ((Animatable) drawable).start();
                                if (MainActivity.getInstance() != null) {
                                    MainActivity.getInstance().showTabTip();

                                }
                            }
                        }
                        // The copy runs even for a file already marked downloaded. On success,
                        // toast g3 shows and the saved-files fragment is refreshed when
                        // MainActivity and that fragment exist.
                        new AppUtil(this);
                        AppUtil.copyToStorage(new File(filePath));
                        ToastCompat.makeText(PoApplication.getInstance(), R.string.g3, Toast.LENGTH_SHORT).show();
                        if (MainActivity.getInstance() != null && MainActivity.getInstance().getSavedFragment() != null) {
                            MainActivity.getInstance().getSavedFragment().refresh();

                        }

                        androidx.core.graphics.m.a();
                        androidx.core.graphics.m.a("download_success");
                    } catch (IOException e) {
                        ToastCompat.makeText(PoApplication.getInstance(), R.string.cp, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        androidx.core.graphics.m.a();
                        androidx.core.graphics.m.a("download_fail", "StorageFree", StorageUtil.getFreeSpacePercent());
                    }
                    // Mode 2 has no case here; in that mode updateMenuVisibility hides aq.
                    switch (fileMode) {
                        case 0:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("image_preview_download_click");
                            break;
                        case 1:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("video_preview_download_click");
                            break;
                        default:
                            break;
                    }
                }
                return super.onOptionsItemSelected(item);


            }
            case R.id.ax: {
                if (filePath != null) {
                    File file = new File(filePath);
                    try {
                        // Targets only the package named in setPackage; if it is absent,
                        // startActivity throws ActivityNotFoundException, which is dropped.
                        Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                        whatsAppIntent.setType(FileUtils.getMimeType(file));
                        whatsAppIntent.setPackage("com.whatsapp");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            whatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(
                            PoApplication.getInstance(),
                            PoApplication.getInstance().getPackageName() + ".provider",
                            file) : Uri.fromFile(file);
                        whatsAppIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(whatsAppIntent);
                    } catch (ActivityNotFoundException e) {

                    }
                    switch (fileMode) {
                        case 0:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("image_preview_repost_click");
                            break;
                        case 1:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("video_preview_repost_click");
                            break;
                        case 2:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("saved_preview_repost_click");
                            break;
                        default:
                            break;
                    }
                }
                return super.onOptionsItemSelected(item);

            }

            case R.id.ay: {
                if (filePath != null) {
                    Boolean isImage = FileUtils.isImage(filesInfo.path);
                    File file = new File(filePath);
                    try {
                        // Uses a fixed provider authority string, not one built from the package
                        // name, and grants the receiving app read access through the chooser.
                        Uri uri =
                            FileProvider.getUriForFile(PoApplication.getInstance(), "statussaver.statusdownloader.savestatus.downloadstatus.provider", file);
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType(isImage ? "image/*" : "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(intent, getString(R.string.av)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    switch (fileMode) {
                        case 0:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("image_preview_share_click");
                            break;
                        case 1:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("video_preview_share_click");
                            break;
                        case 2:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("saved_preview_share_click");
                            break;
                        default:
                            break;
                    }
                }
                return super.onOptionsItemSelected(item);
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String title;
        // Modes 2, 0 and 1 each get their own title string; any other value uses the mode 0 title.
        switch (fileMode) {
            case 2:
                title = getString(R.string.c);
                break;
            case 0:
                title = getString(R.string.a);
                break;
            case 1:
                title = getString(R.string.y);
                break;
            default:
                title = getString(R.string.a);
                break;
        }
        setTitle(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stays true unless onConfigurationChanged moved the page back after dropping ad pages.
        if (adapterActive) {
            adapter.release();
        }
    }

    @SuppressLint("ResourceType")
    public void showGuideView(View anchorView) {
        PoApplication.getInstance().preferences.setGuildDownload();
        // Fades from 0.1 to full opacity; GuideViewListener receives it along with the anchor.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        guideView = new com.blog.www.guideview.h();
        guideView.a(anchorView)
                .c()
                .e()
                .a()
                .d()
                .a(20)
                .b(10)
                .f()
                .g();

        guideView.a(new GuideViewListener(this, anchorView, animation));
        guideView.a(new GuideListener());
        // The object from h() is kept in guideController, which onConfigurationChanged checks.
        guideController = guideView.h();
        guideController.c();
        guideController.a(this);
    }


}
