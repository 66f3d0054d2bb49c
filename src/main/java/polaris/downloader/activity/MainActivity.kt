/*
 * Runs the main screen: three gallery tabs (images, videos, saved) in a ViewPager, a drawer for
 * picking which status folder the first two tabs read, and the ad, rating, share and remove-ads
 * prompts around them. onCreate builds the fragments and drawer, hides drawer entries for packages
 * without a launch intent, and gates preloads and the splash interstitial on launch counts and the
 * ad-free flag. selectSource rewrites statusPath and pushes it into the image and video fragments.
 * onResume reruns checkUserStatus on the first tab and loads the native ad for whichever tab is
 * showing. The counters, flags and lastDialogShowTime in userPreferences are the state shared by
 * all the prompts. The companion holds a static instance pointer and the exitPending flag read by
 * onBackPressed.
 */
package polaris.downloader.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.PersistableBundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.m
import androidx.core.os.ConfigurationCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import polaris.ad.AdConfigBuilder
import polaris.ad.admob.AdAdapter
import polaris.ad.admob.AdLoader2
import polaris.analytics.AdAnalytics
import polaris.downloader.ActivityHelper
import polaris.downloader.AppConstants
import polaris.downloader.PoApplication
import polaris.downloader.adapter.MediaPagerAdapter
import polaris.downloader.adapter.MediaType
import polaris.downloader.analytics.AppPrefs
import polaris.downloader.billing.BillingManager
import polaris.downloader.confirm.ConfirmDialogs
import polaris.downloader.subscription.RemoveAdsDialog
import polaris.downloader.fragment.GalleryFragment
import polaris.downloader.fragment.SavedGalleryFragment
import polaris.downloader.rating.RatingDialog
import polaris.downloader.services.NotificationService
import polaris.downloader.utils.AndroidUtils
import polaris.downloader.utils.AppUtil
import polaris.downloader.utils.StorageUtil
import polaris.downloader.utils.ThemeUtil

import polaris.ad.AdUtils
import polaris.downloader.utils.DensityUtils
import me.drakeet.support.toast.ToastCompat
import ui.dialog.button.ButtonModel

import statussaver.statusdownloader.savestatus.downloadstatus.R

/**
 * The page order set in onCreate (images 0, videos 1, saved 2) is the index that
 * handleNotificationIntent, the tab-ad loaders and onResume all compare currentItem against.
 * Reordering the adapter calls would break all of them together.
 */
class MainActivity : BaseActivity() {

    private var drawerLayout: DrawerLayout? = null
    var imagesFragment: GalleryFragment? = null
        private set
    private var menuIcon: ImageView? = null
    private var navigationView: NavigationView? = null
    private var billingManager: BillingManager? = null
    /**
     * Folder scanned by the image and video tabs. It starts empty, and onCreate replaces an empty
     * value with the default status folder before the fragments are built.
     */
    private var statusPath: String? = ""
    private var tabLayout: TabLayout? = null
    var tipHelper: ActivityHelper? = null
        private set
    /**
     * Filled by the injector call in onCreate. Being lateinit, any read before that call throws
     * instead of returning a default.
     */
    @Inject
    lateinit var userPreferences: AppPrefs
    var videosFragment: GalleryFragment? = null
        private set
    var savedFragment: GalleryFragment? = null
        private set
    var viewPager: ViewPager? = null
        private set
    /**
     * Shared by the image and video tabs, which both fill it from the same ad slot. The saved tab
     * uses savedAdContainer instead.
     */
    var bottomAdContainer: LinearLayout? = null
        private set
    var savedAdContainer: LinearLayout? = null
        private set
    /**
     * Stays null until onCreateOptionsMenu runs, so every use goes through a safe call and is
     * skipped before then.
     */
    private var vipMenuItem: MenuItem? = null
    /**
     * Created with the activity itself, so the listener exists before onCreate attaches it to the
     * drawer.
     */
    private val navListener = MainNavigationItemListener(this)

    /**
     * Both overloads pass straight through to m.a(); the three-argument form adds one key/value
     * pair to the event.
     */
    private fun logEvent(event: String) {
        m.a().a(event)
    }

    private fun logEvent(event: String, key: String, value: String) {
        m.a().a(event, key, value)
    }

    /**
     * Only the image and video fragments follow statusPath. The saved fragment keeps the download
     * directory it was given in onCreate.
     */
    private fun refreshFragments() {
        // 刷新图片列表
        imagesFragment?.setPath(statusPath)
        imagesFragment?.refresh()
        // 刷新视频列表
        videosFragment?.setPath(statusPath)
        videosFragment?.refresh()
    }

    /**
     * The dialog is not cancelable, so it closes only through the close view's listener or the key
     * listener. The transparent window background lets the inflated layout's own shape show. The
     * close view is looked up after show(), once the dialog's content view has been installed.
     */
    fun showInfoDialog() {
        var alertDialog = AlertDialog.Builder(this)
            .setView(View.inflate(this, R.layout.b7, null))
            .setOnKeyListener(DismissOnBackListener)
            .setOnDismissListener(DismissListener(this))
            .create()
        alertDialog.setCancelable(false)

        var window: Window? = alertDialog.window

        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        alertDialog.show()

        var closeView = alertDialog?.findViewById<TextView>(R.id.m5)

        closeView?.setOnClickListener(DismissDialogClickListener(alertDialog))
    }

    /**
     * Same flow as loadImageTabAd; only the event names and the listener type passed to loadAd
     * differ. Both tabs read one shared slot, so an ad cached while on one tab is shown on the
     * other.
     */
    fun loadVideoTabAd() {
        // On the saved tab (index 2) the bottom container is not used, so nothing is loaded or
        // logged.
        viewPager?.let { if (it.currentItem == 2) return }
        logEvent("ad_videotab_come")
        // Requires at least two launches and no ad-free status. Example: launchCount 1 logs the
        // close event and leaves the container as it was.
        if (userPreferences.launchCount >= 2 && !PoApplication.getInstance().isAdFree) {
            logEvent("ad_videotab_ad_open")
            if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                logEvent("ad_videotab_with_network")

                // The old ad is hidden first; showBottomNativeAd makes the container visible again
                // only once a view has been built.
                bottomAdContainer?.visibility = View.GONE
                var adLoader = AdLoader2.get("slot_tab_bottom_native", this)
                var adAdapter = adLoader.cachedAd
                if (adAdapter != null) {
                    showBottomNativeAd(adAdapter)
                    AdAnalytics.getInstance().logAdEvent(adAdapter, "ad_videotab_adshow")
                    AdLoader2.recordClick(adAdapter, "ad_videotab_adclick")
                } else {
                    // With nothing cached, the load is asynchronous and the listener receives the
                    // result later, so the container stays hidden until then.
                    AdLoader2.get("slot_tab_bottom_native", this).loadAd(this, NativeAdTabListener(this))
                }
            } else {
                logEvent("ad_videotab_with_no_network")
            }
        } else {
            logEvent("ad_videotab_ad_close")
        }
    }

    /**
     * Picks the bottom native ad for the images tab: a cached ad is shown at once, otherwise a
     * load is started with NativeAdLoadTask as its callback.
     */
    fun loadImageTabAd() {
        viewPager?.let { if (it.currentItem == 2) return }
        logEvent("ad_imagetab_come")
        if (userPreferences.launchCount >= 2 && !PoApplication.getInstance().isAdFree) {
            logEvent("ad_imagetab_ad_open")
            if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                logEvent("ad_imagetab_with_network")
                bottomAdContainer?.visibility = View.GONE
                var adLoader = AdLoader2.get("slot_tab_bottom_native", this)
                var adAdapter = adLoader.cachedAd
                if (adAdapter != null) {
                    showBottomNativeAd(adAdapter)
                    AdAnalytics.getInstance().logAdEvent(adAdapter, "ad_imagetab_adshow")
                    AdLoader2.recordClick(adAdapter, "ad_imagetab_adclick")
                } else {
                    // The loader is fetched again by slot name rather than reusing adLoader; both
                    // refer to the same slot.
                    AdLoader2.get("slot_tab_bottom_native", this).loadAd(this, NativeAdLoadTask(this))
                }
            } else {
                logEvent("ad_imagetab_with_no_network")
            }
        } else {
            logEvent("ad_imagetab_ad_close")
        }
    }

    /**
     * Runs only while the saved tab (index 2) is current and, unlike the other tabs, has no
     * launch-count gate.
     */
    fun loadSavedTabAd() {
        if (viewPager != null && viewPager!!.currentItem == 2) {
            logEvent("ad_savedtab2_come")
            if (!PoApplication.getInstance().isAdFree) {
                logEvent("ad_savedtab2_ad_open")
                if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                    logEvent("ad_savedtab2_with_network")

                    savedAdContainer?.visibility = View.GONE
                    // The source names and the two slot names are passed to AdLoader2.getFromSlots
                    // as they are. showSavedNativeAd later logs which of the two placements the ad
                    // came from.
                    var names: MutableList<String> = ArrayList()
                    names.add("fb")
                    names.add("adm_m")
                    names.add("adm")
                    names.add("mp")
                    var presentAd = AdLoader2.getFromSlots(
                        PoApplication.getInstance(),
                        names,
                        "slot_home_saved_top_native",
                        "slot_home_exit_native"
                    )
                    if (presentAd != null) {
                        showSavedNativeAd(presentAd)
                    } else {
                        // When no ready ad exists, a fresh load of the saved-top slot is started
                        // and TopNativeAdLoader receives the result.
                        AdLoader2.get("slot_home_saved_top_native",
                            this).loadAd(this, TopNativeAdLoader(this))
                    }
                } else {
                    logEvent("ad_savedtab2_with_no_network")
                }
            } else {
                logEvent("ad_savedtab2_ad_close")
            }
        }
    }

    /**
     * Called from onResume only while the first tab is showing. Prompts are spaced by more than a
     * day through lastDialogShowTime, which every shown prompt stamps. Example: launchCount 10,
     * firstTime four days ago, shareAppShow true, no rating, no subscription, last dialog two days
     * ago: the second rate prompt shows, and later checks see a fresh stamp.
     */
    fun checkUserStatus() {
        var curTime = System.currentTimeMillis()
        // This first rate prompt ignores the one-day spacing; it relies only on the needPromptRate
        // flag, which it clears.
        if (userPreferences.needPromptRate) {
            showRatePrompt(R.string.gx, false)
            userPreferences.needPromptRate = false
            userPreferences.setRatePrompted()
            userPreferences.lastDialogShowTime = System.currentTimeMillis()

        } else if (userPreferences.launchCount >= 9) {
            // This branch needs 9 or more launches and at least 3 days since firstTime. It also needs
            // no rating yet, the share dialog already shown, no subscription, and more than a day
            // since lastDialogShowTime.
            if (curTime - userPreferences.firstTime >= 3 * DateUtils.DAY_IN_MILLIS) {
                if (!userPreferences.alReadyRate) {
                    if (userPreferences.shareAppShow) {
                        if (!userPreferences.alreadySubs) {
                            if (curTime - userPreferences.lastDialogShowTime > DateUtils.DAY_IN_MILLIS) {
                                showRatePrompt(R.string.b0, true)
                                userPreferences.setFiveStarSecondShow()
                                userPreferences.lastDialogShowTime = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
        }

        // The share dialog needs shareAppShow false while the second rate prompt needs it true, so
        // the two never show in the same call. A prompt shown above has also just stamped
        // lastDialogShowTime, which blocks this block.
        curTime = System.currentTimeMillis()
        if (userPreferences.launchCount >= 6) {
            if (curTime - userPreferences.firstTime > 1 * DateUtils.DAY_IN_MILLIS) {
                if (!userPreferences.shareAppShow) {
                    if (curTime - userPreferences.lastDialogShowTime > DateUtils.DAY_IN_MILLIS) {
                        showShareDialog()
                        userPreferences.setShareAppShow()
                        userPreferences.lastDialogShowTime = System.currentTimeMillis()
                    }
                }
            }
        }

        // setMoreShow is the only write here after the redPointShow check, so the nav icon and
        // menu icon change at most as often as that flag allows.
        if (userPreferences.launchCount >= 3) {
            if (!userPreferences.redPointShow) {
                findViewById<Toolbar>(R.id.lm).setNavigationIcon(R.drawable.c9)
                setMenuIconEnabled(true)
                userPreferences.setMoreShow()
            }
        }

        // The billing connection is opened on every call for non-VIP users, before any remove-ads
        // prompt is considered.
        if (!PoApplication.getInstance().isVIPUser) {
            billingManager?.connect()
            curTime = System.currentTimeMillis()
            // First remove-ads prompt; once its window is reached the second one is not checked
            if (!(userPreferences.removeAdFirstShow && userPreferences.removeAdDialogshow1)) {
                // The return sits outside the spacing check. Example: launchCount 30, ten days in,
                // last dialog an hour ago: nothing shows and the second prompt is not reached
                // either, until both removeAdFirstShow and removeAdDialogshow1 are true.
                if (userPreferences.launchCount >= 12 && curTime - userPreferences.firstTime >= 5 * DateUtils.DAY_IN_MILLIS) {
                    if (curTime - userPreferences.lastDialogShowTime > DateUtils.DAY_IN_MILLIS) {
                        userPreferences.setRemoveAdPointshow1()
                        userPreferences.setRemoveAdDialogshow1()
                        showRewardVideoAd()
                        userPreferences.lastDialogShowTime = System.currentTimeMillis()
                    }
                    return
                }
            }
            // The second prompt is held back while removeAdDialogshow2 is set and
            // removeAdSecondShow is not. onOptionsItemSelected sets the latter when the VIP item
            // is tapped while removeAdPointshow2 is true.
            if (!userPreferences.removeAdSecondShow && userPreferences.removeAdDialogshow2) {
                return
            }
            // Second remove-ads prompt: at least 28 launches, nine days since firstTime, and more
            // than a day since the last dialog.
            if (userPreferences.launchCount >= 28) {
                if (curTime - userPreferences.firstTime >= 9 * DateUtils.DAY_IN_MILLIS) {
                    if (curTime - userPreferences.lastDialogShowTime > DateUtils.DAY_IN_MILLIS) {
                        userPreferences.setRemoveAdDialogshow2()
                        userPreferences.setRemoveAdPointshow2()
                        showRewardVideoAd()
                        userPreferences.lastDialogShowTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Two buttons, each given as colour, label and action: the first runs ShareAppAction, the
     * second LaterClickAction; EmptyAction is passed as the third argument.
     */
    private fun showShareDialog() {
        ConfirmDialogs.show(
            this,
            ButtonModel(
                ContextCompat.getColor(this, R.color.`as`),
                R.string.gq,
                ShareAppAction(this)
            ),
            ButtonModel(
                ContextCompat.getColor(this, R.color.au),
                R.string.de,
                LaterClickAction
            ),
            EmptyAction
        )
        logEvent("share_app_show")
    }

    /**
     * Depth-first, pre-order walk that leaves out the parent itself. A view that is not a
     * ViewGroup gives an empty list. Example: a strip with two tabs, each holding an icon and a
     * label, yields tab1, icon1, label1, tab2, icon2, label2.
     */
    private fun collectChildViews(parent: View): List<View> {
        val result: MutableList<View> = ArrayList()
        if (parent !is ViewGroup) {
            return result
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            result.add(child)
            result.addAll(collectChildViews(child))
        }
        return result
    }

    /**
     * checkUserStatus passes false for the first rate prompt and true for the second, and the flag
     * is carried into RateUsCallback.
     */
    private fun showRatePrompt(titleRes: Int, showSecondary: Boolean) {
        RatingDialog(this).show(titleRes, RateUsCallback(this, showSecondary))
    }

    /**
     * Maps the notify_key extra to a tab: image to 0, video to 1, save to 2; main only logs.
     * Empty, missing or unknown keys change nothing. It is called from both onCreate and
     * onNewIntent.
     */
    private fun handleNotificationIntent(intent: Intent) {
        var notifyKey = intent.getStringExtra("notify_key")
        if (TextUtils.isEmpty(notifyKey)) {
            return
        }
        if (notifyKey == "main") {
            logEvent("notification_statussaver_click")
            return
        }
        if (notifyKey == "image") {
            logEvent("notification_newimage_click")
            viewPager?.currentItem = 0
            return
        }
        if (notifyKey == "video") {
            logEvent("notification_newvideo_click")
            viewPager?.currentItem = 1
            return
        }
        if (notifyKey == "save") {
            logEvent("notification_autosave_click")
            viewPager?.currentItem = 2
        }
    }

    /**
     * Builds the bottom native ad view from AdConfigBuilder and replaces whatever the container
     * held. For the fb_native_banner source, the call-to-action click is routed through
     * ImageTabAdClickListener along with the extra clickable view.
     */
    fun showBottomNativeAd(withAdAdapter: AdAdapter) {
        var adConfig = AdConfigBuilder(R.layout.b8)
            .withTitle(R.id.bg)
            .withBody(R.id.bf)
            .withSocialContext(R.id.bd)
            .withIcon()
            .withPrimaryIcon(R.id.b_)
            .withCallToAction()
            .withOptionsContainer()
            .withExtraClickable()
        // A media view is added only when the ad has no main image.
        if (TextUtils.isEmpty(withAdAdapter.mainImageUrl)) {
            adConfig.withMediaView()
        }
        var view = withAdAdapter.createFallbackView(this, adConfig.build())
        // A failing view lookup or listener setup is caught, so the ad is still placed in the
        // container with its default click handling.
        try {
            if (withAdAdapter.sourceName == "fb_native_banner") {
                var callToAction = view.findViewById<View>(R.id.b9)
                var extraClickable = view.findViewById<View>(R.id.bb)
                callToAction.setOnClickListener(ImageTabAdClickListener(this, extraClickable))
            }
        } catch (e: Exception) {
        }

        if (view != null) {
            bottomAdContainer?.removeAllViews()
            bottomAdContainer?.addView(view)
            bottomAdContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the bottom ad, this layout always gets a media view and an AdChoices slot. The
     * analytics event is picked from the placement, and a placement matching neither slot logs no
     * show event but still records clicks.
     */
    fun showSavedNativeAd(withAdAdapter: AdAdapter) {
        var adConfig = AdConfigBuilder(R.layout.bg)
            .withTitle(R.id.lg)
            .withBody(R.id.d0)
            .withSocialContext(R.id.bd)
            .withAdChoices()
            .withMediaView()
            .withCallToAction()
            .withExtraClickable()
            .withOptionsContainer()
            .build()
        // A failure while rewiring the fb call-to-action is swallowed, so the view is still added
        // below.
        var view = withAdAdapter.createFallbackView(this, adConfig)
        try {
            if (withAdAdapter.sourceName == "fb") {
                var callToAction = view.findViewById<TextView>(R.id.b9)
                var extraClickable = view.findViewById<TextView>(R.id.bb)
                callToAction.setOnClickListener(RateDialogClickListener(this, extraClickable))
            }
        } catch (e: Exception) {
        }

        if (view != null) {
            savedAdContainer?.removeAllViews()
            savedAdContainer?.addView(view)
            savedAdContainer?.visibility = View.VISIBLE
            if (withAdAdapter != null) {
                if ("slot_home_saved_top_native" == withAdAdapter.placement) {
                    AdAnalytics.getInstance().logAdEvent(withAdAdapter, "ad_savedtab2_adshow")
                } else if ("slot_home_exit_native" == withAdAdapter.placement) {
                    AdAnalytics.getInstance().logAdEvent(withAdAdapter, "ad_savedtab2_adshow_exit")
                }

                AdLoader2.recordClick(withAdAdapter, "ad_savedtab2_adclick")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Maps a source key to a status folder and the matching checked drawer item, then refreshes
     * the image and video tabs. A null or empty key selects the default folder. Any other unlisted
     * key keeps the previous path but is still stored in sourceKey.
     */
    fun selectSource(key: String?, showHint: Boolean) {
        // navigationView is assigned in onCreate; calls made before that return without touching
        // statusPath or sourceKey.
        if (navigationView == null) {
            return
        }
        var message = ""
        if (TextUtils.isEmpty(key)) {
            statusPath =
                "${Environment.getExternalStorageDirectory().absolutePath}/WhatsApp/Media/.Statuses/"
            message = String.format(getString(R.string.gz), getString(R.string.ek))
            navigationView?.setCheckedItem(R.id.ki)
        } else if (key == "gb") {
            statusPath =
                "${Environment.getExternalStorageDirectory().absolutePath}/GBWhatsApp/Media/.Statuses/"
            message = String.format(getString(R.string.gz), getString(R.string.ee))
            navigationView?.setCheckedItem(R.id.en)
        } else if (key == "business") {
            statusPath =
                "${Environment.getExternalStorageDirectory().absolutePath}/WhatsApp Business/Media/.Statuses/"
            message = String.format(getString(R.string.gz), getString(R.string.ec))
            navigationView?.setCheckedItem(R.id.c6)
        } else if (key == "psLite") {
            statusPath =
                "${Environment.getExternalStorageDirectory().absolutePath}/parallel_lite/0/WhatsApp/Media/.Statuses"
            message = String.format(getString(R.string.gz), getString(R.string.ef))
            navigationView?.setCheckedItem(R.id.it)
        } else if (key == "ps") {
            statusPath =
                "${Environment.getExternalStorageDirectory().absolutePath}/parallel_intl/0/WhatsApp/Media/.Statuses"
            message = String.format(getString(R.string.gz), getString(R.string.eg))
            navigationView?.setCheckedItem(R.id.`is`)
        }
        // openWhatsApp and showUserStatusInfo both read this to know the current source.
        this.sourceKey = key
        if (showHint) {
            ToastCompat.makeText(PoApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
        }
        refreshFragments()
    }

    /**
     * An empty value is read as the default source by every TextUtils.isEmpty check on it.
     */
    private var sourceKey: String? = ""

    /**
     * menuIcon is the action view of a drawer menu item, assigned near the end of onCreate, so
     * calls before that do nothing. Passing false clears the drawable rather than hiding the view.
     */
    fun setMenuIconEnabled(enable: Boolean) {
        if (null == menuIcon) {
            return
        }
        if (enable) {
            menuIcon!!.setImageDrawable(getDrawable(R.drawable.do_rr0))
        } else {
            menuIcon!!.setImageDrawable(null)
        }
    }

    /**
     * When exitPending is set, back only closes the drawer and clears the flag. Otherwise the app
     * exits at once if it is ad-free, offline or has no ready ad. When an ad is ready, a bottom
     * sheet with it is shown and the activity stays open; the dialog's close and back-key
     * listeners take over from there.
     */
    override fun onBackPressed() {
        if (exitPending) {
            closeDrawer()
            exitPending = false
        } else {
            // Any exception thrown while building the exit dialog is caught and ignored.
            try {

            logEvent("ad_appexit_come")
            if (PoApplication.getInstance().isAdFree) {
                logEvent("ad_appexit_ad_close")
                finish()
                return
            } else {
                logEvent("ad_appexit_ad_open")
                if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                    logEvent("ad_appexit_with_network")
                    var names: MutableList<String> = ArrayList()
                    names.add("fb")
                    names.add("adm_m")
                    names.add("adm")
                    names.add("mp")
                    // The same slots as the saved tab, asked in the opposite order: the exit slot
                    // first, then the saved-top slot.
                    var presentAd = AdLoader2.getFromSlots(
                        PoApplication.getInstance(),
                        names,
                        "slot_home_exit_native", "slot_home_saved_top_native"
                    )
                    if (presentAd != null) {
                        var exitView = LayoutInflater.from(PoApplication.getInstance())
                            .inflate(R.layout.aq, null, false)
                        var tvCancel = exitView.findViewById<TextView>(R.id.do_rr0)
                        tvCancel?.setTextColor(ThemeUtil.getThemeAccentColor(this))
                        var adContainer = exitView.findViewById<LinearLayout>(R.id.dq)
                        var adConfig = AdConfigBuilder(R.layout.b9)
                            .withTitle(R.id.bg)
                            .withBody(R.id.bf)
                            .withSocialContext(R.id.b8)
                            .withIcon()
                            .withPrimaryIcon(R.id.bc)
                            .withAdChoices()
                            .withMediaView()
                            .withCallToAction()
                            .withOptionsContainer()
                            .withExtraClickable()
                            .build()
                        // This path calls createView, whereas both tab ads call
                        // createFallbackView.
                        var adView = presentAd.createView(this, adConfig)
                        try {
                            if (presentAd.sourceName == "fb") {
                                var callToAction = adView.findViewById<TextView>(R.id.b9)
                                var extraClickable = adView.findViewById<TextView>(R.id.bb)
                                callToAction.setOnClickListener(ExitAdClickListener(this, extraClickable))
                            }
                        } catch (e: Exception) {
                        }

                        if (adView != null) {
                            adContainer.removeAllViews()
                            adContainer.addView(adView)
                            adContainer.visibility = View.VISIBLE
                        }
                        exitView.findViewById<TextView>(R.id.do_rr0).setOnClickListener(CloseClickListener(this))
                        // A bottom-anchored dialog stretched to full width, with the given
                        // animation style.
                        var adsDialog = Dialog(this, R.style.ep)
                        adsDialog.setContentView(exitView)
                        var window = adsDialog.window
                        window?.setGravity(Gravity.BOTTOM)
                        //设置显示动画
                        window?.setWindowAnimations(R.style.ow)
                        //设置显示窗口的宽高
                        window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        adsDialog.show()

                        logEvent("ad_appexit_adshow")
                        // The key listener is attached after show() and handles the back key while
                        // the sheet is up.
                        adsDialog.setOnKeyListener(BackKeyListener(this))
                        // The placement is compared with slot names to pick the analytics event. A
                        // value matching neither slot logs no show event, but the click is still
                        // recorded.
                        if (presentAd.placement == "slot_home_exit_native") {
                            AdAnalytics.getInstance().logAdEvent(presentAd, "ad_appexit_adshow")
                        } else if (presentAd.placement == "slot_home_saved_top_native") {
                            AdAnalytics.getInstance().logAdEvent(presentAd, "ad_appexit_adshow_saved")
                        }

                        AdLoader2.recordClick(presentAd, "ad_appexit_adclick")
                    } else {
                        finish()
                    }
                    // Returning without finish() keeps the activity alive behind the exit dialog.
                    return
                } else {
                    logEvent("ad_appexit_with_no_network")
                }
                finish()
                return
            }
            } catch (e: Exception){

            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The order of steps matters: injection before any userPreferences read, fragments before the
     * adapter, the adapter before the tabs, and the ad containers before onResume's tab-ad loads
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so anything calling getInstance() during the superclass
        // setup already gets this activity.
        instance = this
        super.onCreate(savedInstanceState)
        // Must come before the first read of userPreferences just below; reading it earlier
        // throws.
        PoApplication.getAppComponent().injectMainActivity(this)
        setContentView(R.layout.be)
        if (userPreferences.launchCount >= 2 && !PoApplication.getInstance().isAdFree) {
            AdLoader2.get("slot_tab_bottom_native", this).preload(this)
            AdLoader2.get("slot_backup_InterstitialAd", this).preload(this)
        }
        NotificationService.startIfEnabled(this)
        var toolbar = findViewById<Toolbar>(R.id.lm)
        supportActionBar?.setTitle(resources.getString(R.string.ay))
        viewPager = findViewById<ViewPager>(R.id.mi)
        toolbar.setTitle(resources.getString(R.string.ay))
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.c8)
        toolbar.setNavigationOnClickListener(MainRefreshClickListener(this))
        // statusPath is always empty at this point, so the image and video fragments start on the
        // default status folder.
        if (TextUtils.isEmpty(statusPath)) {
            statusPath =
                "${Environment.getExternalStorageDirectory().absolutePath}/WhatsApp/Media/.Statuses/"
        }

        // The viewMode values 0, 1 and 2 match each fragment's page index in the adapter below.
        imagesFragment = GalleryFragment()
        videosFragment = GalleryFragment()
        savedFragment = SavedGalleryFragment()

        imagesFragment?.setActivity(this)
        imagesFragment?.setViewMode(0)
        imagesFragment?.setPath(statusPath)
        imagesFragment?.setMediaType(MediaType.IMAGE)

        videosFragment?.setActivity(this)
        videosFragment?.setViewMode(1)
        videosFragment?.setPath(statusPath)
        videosFragment?.setMediaType(MediaType.VIDEO)

        savedFragment?.setActivity(this)
        savedFragment?.setViewMode(2)
        // The saved tab shows the save folder, downloadDirectory. It does not follow the status
        // source chosen in the drawer.
        savedFragment?.setPath(
            userPreferences.downloadDirectory
        )
        savedFragment?.setMediaType(MediaType.ALL)

        // The order of the addFragment calls fixes the page indices (0 images, 1 videos, 2 saved)
        // that the rest of the class relies on.
        val adapter = MediaPagerAdapter(supportFragmentManager)
        adapter.addFragment(imagesFragment, getString(R.string.a))
        adapter.addFragment(videosFragment, getString(R.string.y))
        adapter.addFragment(savedFragment, getString(R.string.c))
        viewPager?.adapter = adapter
        // Clears any listeners before the single PageChangeListener is added later in onCreate.
        viewPager?.clearOnPageChangeListeners()

        tabLayout = findViewById<View>(R.id.kw) as TabLayout
        tabLayout?.setupWithViewPager(viewPager)
        navigationView = findViewById<NavigationView>(R.id.i1)
        var headerView = navigationView?.getHeaderView(0)
        (headerView?.findViewById<View>(R.id.bo) as ImageView).setImageResource(R.drawable.h7)
        headerView?.findViewById<View>(R.id.ci)?.setOnClickListener(
            StickerAppClickListener(
                this
            )
        )
        var directChatView = headerView?.findViewById<View>(R.id.cj)
        // The system Resources give the device locale, not one overridden for the app. The test is
        // a substring match on the language code of the first locale.
        var system: Resources = Resources.getSystem()
        var configuration = system.configuration
        var localeList = ConfigurationCompat.getLocales(configuration)
        var isEnglish = false
        if (localeList.size() > 0) {
            var locale = localeList[0]
            var language = locale.language
            if (language.contains("en")) {
                directChatView?.setOnClickListener(DirectChatClickListener(this))
                isEnglish = true
            }
        }
        if (!isEnglish) {
            directChatView?.visibility = View.GONE
        }
        drawerLayout = findViewById<DrawerLayout>(R.id.dg)
        // The drawer icons are tinted white on a dark theme and black otherwise.
        navigationView?.setItemIconTintList(
            ColorStateList.valueOf(
                if (AppUtil.isDarkTheme(this)) Color.WHITE else Color.BLACK
            )
        )
        navigationView?.setNavigationItemSelectedListener(navListener)
        navigationView?.setCheckedItem(R.id.ki)

        // A package counts as installed only when it has a launch intent; the result here is only
        // used for logging.
        val isWhatsAppInstalled = packageManager.getLaunchIntentForPackage("com.whatsapp") != null
        if (isWhatsAppInstalled) {
            logEvent("status_whatsapp")
        }
        if (packageManager.getLaunchIntentForPackage("com.ludashi.dualspace") != null) {
            logEvent("status_dulespace_whatsapp")
            if (!isWhatsAppInstalled) {
                logEvent("status_dulespace_whatsapp_without_whatsapp")
            }
        }

        // Each optional source's drawer item is hidden when its package has no launch intent, and
        // the item ids are the same ones selectSource checks.
        if (!isBusinessWhatsAppInstalled()) {
            navigationView?.menu?.findItem(R.id.c6)?.isVisible = false
        } else {
            logEvent("status_business_whatsapp")
            if (!isWhatsAppInstalled) {
                logEvent("status_business_whatsapp_without_whatsapp")
            }
        }

        if (!isGbWhatsAppInstalled()) {
            navigationView?.menu?.findItem(R.id.en)?.isVisible = false
        } else {
            logEvent("status_gb_whatsapp")
            if (!isWhatsAppInstalled) {
                logEvent("status_gb_whatsapp_without_whatsapp")
            }
        }

        if (!isParallelInstalled()) {
            navigationView?.menu?.findItem(R.id.`is`)?.isVisible = false
        } else {
            logEvent("status_parallel_whatsapp")
            if (!isWhatsAppInstalled) {
                logEvent("status_parallel_whatsapp_without_whatsapp")
            }
        }

        if (!isParallelLiteInstalled()) {
            navigationView?.menu?.findItem(R.id.it)?.isVisible = false
        } else {
            logEvent("status_parallellite_whatsapp")
            if (!isWhatsAppInstalled) {
                logEvent("status_parallellite_whatsapp_without_whatsapp")
            }
        }

        // The VIP entry is hidden while no subscription price is stored; onResume recomputes this
        // on every resume.
        if (TextUtils.isEmpty(userPreferences.subsPrice)) {
            navigationView?.menu?.findItem(R.id.bk)?.isVisible = false
        }
        viewPager?.addOnPageChangeListener(PageChangeListener(this))
        // The help dialog shows on the first run only. Later runs schedule ImageRefreshTask one
        // second out, unless guildPreview is set.
        if (!userPreferences.firstHelpShow) {
            showInfoDialog()
            userPreferences.setFirstHelpShow()
        } else {
            if (!PoApplication.getInstance().preferences.guildPreview) {
                navigationView?.postDelayed(ImageRefreshTask(this), 1000)
            }
        }
        logEvent("home_images_show")
        // Posted on the drawer view, so ImageEmptyCheckTask runs on the main thread about a second
        // later, whichever branch ran above.
        navigationView?.postDelayed(ImageEmptyCheckTask(this), 1000)
        // Assigned this late, yet still before onResume, which is the first caller of the tab-ad
        // loaders.
        bottomAdContainer = findViewById<LinearLayout>(R.id.i0)
        savedAdContainer = findViewById<LinearLayout>(R.id.lp)
        var intent = getIntent()
        handleNotificationIntent(intent)

        logEvent("ad_splash_come")
        // This gate reads launchCount through preferences and needs at least 3 launches. The tab ads
        // and preloads need only 2.
        if (PoApplication.getInstance().preferences.launchCount >= 3 && !PoApplication.getInstance().isAdFree) {
            logEvent("ad_splash_ad_open")
            if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                logEvent("ad_splash_with_network")
                // The splash interstitial needs more than 45 minutes since the last one was shown. The time is stamped only when an ad is
                // actually shown. Otherwise a preload is started for the next launch.
                if (System.currentTimeMillis() - PoApplication.getInstance().preferences.downloadIntersTime > 45 * DateUtils.MINUTE_IN_MILLIS) {
                    var names: MutableList<String> = ArrayList()
                    names.add("fb_interstitial")
                    names.add("ab_interstitial_h")
                    names.add("ab_interstitial_m")
                    names.add("mp_interstitial")
                    var adAdapter = AdLoader2.getFromSlots(
                        PoApplication.getInstance(),
                        names,
                        "slot_tab_InterstitialAd",
                        "slot_backup_InterstitialAd"
                    )
                    logEvent("ad_splash_meetrule")
                    if (adAdapter != null) {
                        adAdapter.show()
                        PoApplication.getInstance().preferences.downloadIntersTime = System.currentTimeMillis()
                        if (adAdapter.placement == "slot_tab_InterstitialAd") {
                            AdAnalytics.getInstance().logAdEvent(adAdapter, "ad_splash_adshow")
                        } else if (adAdapter.placement == "slot_backup_InterstitialAd") {
                            AdAnalytics.getInstance().logAdEvent(adAdapter, "ad_splash_adshow_backup")
                        }

                        AdLoader2.recordClick(adAdapter, "ad_splash_adclick")
                    } else {
                        logEvent("ad_splash_noads_requireads")
                        // With no interstitial ready, a preload is started, and downloadIntersTime
                        // is left untouched, so the next launch may try again.
                        preloadInterstitialAd(this)
                    }
                } else {
                    logEvent("ad_splash_not_meetrule_time")
                }
            } else {
                logEvent("ad_splash_with_no_network")
            }
        } else {
            logEvent("ad_splash_ad_close")
        }
        // The manager is created once per activity; onResume and checkUserStatus only call connect
        // on it.
        if (billingManager == null) billingManager = BillingManager(this)
        menuIcon = navigationView?.menu?.findItem(R.id.ea)?.actionView as ImageView?
        if (!PoApplication.getInstance().isAdFree) AdLoader2.get("slot_home_saved_top_native", this).preload(this)
        if (userPreferences.launchCount >= 2 && !PoApplication.getInstance().isAdFree) {
            AdLoader2.get("slot_preview_banner_native", this).preload(this)
        }
        // Created last, so showTabTip returns at once if it is called before onCreate finishes.
        tipHelper = ActivityHelper(this)
    }

    /**
     * The VIP icon shows whether a subscription is active; onResume and the menu handler set the
     * same icon again.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.c, menu)
        vipMenuItem = menu.findItem(R.id.bk)
        if (TextUtils.isEmpty(userPreferences.subsPrice)) {
            vipMenuItem?.isVisible = false
        }
        vipMenuItem?.setIcon(
            if (PoApplication.getInstance()
                    .isVipActive
            ) R.drawable.eu else R.drawable.et
        )
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A missing type extra gives null, which selectSource treats as the default source, so such an
     * intent also resets the folder. The tab switch comes first, then the path change without a
     * toast.
     */
    override fun onNewIntent(intent: Intent) {
        val type = intent.getStringExtra("type")
        handleNotificationIntent(intent)
        selectSource(type, false)
        super.onNewIntent(intent)
    }

    /**
     * Returns true for every item, so unlisted ids are reported as handled as well.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        when (id) {
            R.id.ez -> {
                showInfoDialog()
                logEvent("home_howto_click")
            }
            R.id.bk -> {
                logEvent("home_remove_ad_click")
                logEvent("vip_entry_homepage_icon")
                showRewardVideoAd()
                vipMenuItem?.setIcon(
                    if (PoApplication.getInstance()
                            .isVipActive
                    ) R.drawable.eu else R.drawable.et
                )
                // Setting removeAdFirstShow here, after the first prompt set removeAdDialogshow1,
                // makes checkUserStatus skip the first remove-ads block from now on.
                if (userPreferences.removeAdPointshow1) {
                    userPreferences.setRemoveAdFirstShow()
                }
                // This releases the hold on the second prompt that checkUserStatus keeps while
                // removeAdDialogshow2 is set.
                if (userPreferences.removeAdPointshow2) {
                    userPreferences.setRemoveAdSecondShow()
                }
            }
            else -> {
            }
        }

        return true
    }

    /**
     * Runs on every return to the screen: it clears this app's notifications, preloads the exit
     * ad, refreshes the VIP entries, runs the prompts on the first tab and loads the ad for the
     * current tab.
     */
    override fun onResume() {
        instance = this
        var notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        if (!PoApplication.getInstance().isAdFree) AdLoader2.get("slot_home_exit_native", this).preload(this)
        super.onResume()
        billingManager?.connect()

        navigationView?.menu?.findItem(R.id.bk)?.isVisible = true
        vipMenuItem?.isVisible = true
        // The final visibility depends only on whether a subscription price is stored.
        if (TextUtils.isEmpty(userPreferences.subsPrice)) {
            navigationView?.menu?.findItem(R.id.bk)?.isVisible = false
            vipMenuItem?.isVisible = false
        } else {
            navigationView?.menu?.findItem(R.id.bk)?.isVisible = true
            vipMenuItem?.isVisible = true
        }
        // The pager is looked up by id each time here rather than through the viewPager field;
        // both refer to the same view.
        if (findViewById<ViewPager>(R.id.mi).currentItem == 0) {
            checkUserStatus()
        }
        if (PoApplication.getInstance().isAdFree) {
            bottomAdContainer?.visibility = View.GONE
            savedAdContainer?.visibility = View.GONE
        }
        if (!PoApplication.getInstance().isAdFree) preloadInterstitialAd(this)
        // Exactly one loader runs, picked by the current page index; each loader checks again for
        // itself that its tab applies.
        if (findViewById<ViewPager>(R.id.mi).currentItem == 0) {
            loadImageTabAd()
        } else if (findViewById<ViewPager>(R.id.mi).currentItem == 1) {
            loadVideoTabAd()
        } else if (findViewById<ViewPager>(R.id.mi).currentItem == 2) {
            loadSavedTabAd()
        }

        vipMenuItem?.setIcon(
            if (PoApplication.getInstance()
                    .isVipActive
            ) R.drawable.eu else R.drawable.et
        )
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {

    }

    /**
     * Each of these four checks treats a package as present only when it has a launch intent, so
     * an install without a launcher activity reads as absent.
     */
    fun isGbWhatsAppInstalled(): Boolean {
        return packageManager.getLaunchIntentForPackage("com.gbwhatsapp") != null
    }

    fun isBusinessWhatsAppInstalled(): Boolean {
        return packageManager.getLaunchIntentForPackage("com.whatsapp.w4b") != null
    }

    fun isParallelInstalled(): Boolean {
        return packageManager.getLaunchIntentForPackage("com.lbe.parallel.intl") != null
    }

    fun isParallelLiteInstalled(): Boolean {
        return packageManager.getLaunchIntentForPackage("com.parallel.space.lite") != null
    }

    /**
     * Finds the saved tab by walking the tab strip for a TextView whose text equals that tab's
     * title, then anchors the tip to the label's parent. If several views match, the last one
     * found wins.
     */
    fun showTabTip() {
        if (tipHelper == null) {
            return
        }
        var tv: TextView? = null
        var tab: ViewGroup? = null
        try {
            // A TabLayout whose first child is not a ViewGroup makes the cast throw; the catch
            // then returns with no tip.
            var layout: ViewGroup = tabLayout!!.getChildAt(0) as ViewGroup
            var views = collectChildViews(layout)
            for (view in views) {
                if ((view is TextView) && (resources.getString(R.string.c) == view.text)) {
                    tv = view
                    tab = (view as TextView).parent as ViewGroup
                }
            }
        } catch (ignored: Exception) {
            return
        }

        if (tv == null && tab == null) {
            return
        }
        tipHelper?.clear()
        tipHelper?.setCornerRadius(DensityUtils.dpToPx(PoApplication.getInstance(), 4.5f).toFloat());
        var offsetX = 0.0F

        // Shift the tip so that it starts near the saved tab's label
        if (tab != null) {
            // The tab width is taken as one third of AndroidUtils.getScreenWidth(...), one part per tab. Example: with a
            // value of 1080, tabWidth is 360. A label 120 wide gives a gap of 120, then offsetX =
            // 120 − DensityUtils.dpToPx(8f), clamped at 0. A label wider than the tab leaves offsetX at 0.
            var tabWidth = AndroidUtils.getScreenWidth(PoApplication.getInstance()) / 3

            var bounds: Rect = Rect()
            var s = resources.getString(R.string.c)
            tv?.paint?.getTextBounds(s, 0, s.length, bounds)
            var width: Int = bounds.width()
            if(tabWidth > width) {
                var gap = (tabWidth - width) / 2
                offsetX = gap.toFloat() - DensityUtils.dpToPx(PoApplication.getInstance(), 8.0F);
                if(offsetX < 0) offsetX = 0.0F
            }
        }

        // The anchor, offset and background are applied to the helper, with empty text.
        tipHelper?.anchor(tab)
            ?.offsetX(offsetX)?.background(
                getDrawable(R.drawable.do_rr0)
            )?.text("")
    }

    /**
     * Logs the network state, then shows RemoveAdsDialog with the stored prices and VIP status. It
     * returns with no dialog when offline or when purchasePrice is empty; an empty subsPrice does
     * not stop it.
     */
    fun showRewardVideoAd() {
        logEvent("ad_rewardvideo_come")
        if (!AdUtils.isNetworkConnected(this)) {
            logEvent("ad_rewardvideo_with_no_network")
        } else {
            logEvent("ad_rewardvideo_with_network")
        }

        var purchasePrice2 = userPreferences.purchasePrice
        var subsPrice2 = userPreferences.subsPrice

        if (!AdUtils.isNetworkConnected(this) || purchasePrice2.length <= 0) {
            return
        }
        var removeAdsDialog: RemoveAdsDialog = RemoveAdsDialog(this)
        removeAdsDialog.show(purchasePrice2, subsPrice2, PoApplication.getInstance().isVIPUser)

        logEvent("Subscribe_windows_show")
    }

    fun openMenu() {
        logEvent("home_menu_click")
        logEvent("menu_show")
        drawerLayout?.openDrawer(GravityCompat.START)
    }

    /**
     * Maps sourceKey to the package of the same source selectSource uses and starts its launch
     * intent. An unlisted key gives null, and a package with no launch intent starts nothing.
     */
    fun openWhatsApp() {
        var packageName = if (TextUtils.isEmpty(sourceKey))
            "com.whatsapp"
        else if (sourceKey == "gb")
            "com.gbwhatsapp"
        else if (sourceKey == "business")
            "com.whatsapp.w4b"
        else if (sourceKey == "psLite")
            "com.parallel.space.lite"
        else if (sourceKey == "ps")
            "com.lbe.parallel.intl"
        else null
        var launchIntent = packageName?.let { packageManager.getLaunchIntentForPackage(it) }
        if (launchIntent != null) {
            startActivity(launchIntent)
        }
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawers()
    }

    fun showUserStatusInfo() {
        // This is logged every time it is called; no flag holds it back.
        // The result has the form "<default dir?>_<volumes>_<sdk>_<source>". Example: the default
        // directory, 2 volumes, SDK 30 and no source key give "true_2_30_whatsapp".
        val queryParam = "${userPreferences.downloadDirectory == AppConstants.DEFAULT_DOWNLOAD_DIRECTORY }_${StorageUtil.getVolumeCount()}_${android.os.Build.VERSION.SDK_INT}_${if (TextUtils.isEmpty(sourceKey)) { "whatsapp" } else { sourceKey }}"
        logEvent("home_show_empty", "info", queryParam)
    }

    /**
     * Static state outlives any single activity: instance is assigned in both onCreate and
     * onResume, and exitPending is read by whichever instance gets the back press.
     */
    companion object {

        /**
         * Set only through setExitPending; onBackPressed reads it and resets it after closing the
         * drawer.
         */
        private var exitPending = false

        private var instance: MainActivity? = null

        @JvmStatic
        fun getInstance(): MainActivity? {
            return instance
        }

        fun setExitPending(v: Boolean) {
            exitPending = v
        }

        /**
         * The flags clear any existing task, so the new activity becomes the root of a fresh task.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        /**
         * Preloads the first slot asked for by the splash interstitial in onCreate; it is called
         * from onResume and after the splash finds no ad.
         */
        fun preloadInterstitialAd(context: Context) {
            AdLoader2.get("slot_tab_InterstitialAd", context).preload(context)
        }
    }
}
