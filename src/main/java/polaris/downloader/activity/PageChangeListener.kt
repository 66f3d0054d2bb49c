/*
 * Drives the side effects of the main ViewPager. During a swipe it ends any open action mode in
 * the images, videos and saved fragments. On selection it first decides whether to show a tab
 * interstitial. That step checks the launch count, ad-free state, network, and a 45-minute gap
 * kept in preferences.downloadIntersTime, which it updates after each show. It then sets the
 * bottom and saved ad containers, passes tab-specific strings to m.a().a, and asks the activity to
 * load that tab's ad. Only positions 0, 1 and 2 get tab handling, and any other position gets just
 * the interstitial step and the ad-free hiding.
 */
package polaris.downloader.activity

import android.os.Handler
import android.view.View
import androidx.core.graphics.m
import androidx.viewpager.widget.ViewPager
import polaris.ad.admob.AdLoader2
import polaris.ad.AdUtils
import polaris.analytics.AdAnalytics
import polaris.downloader.PoApplication

/**
 * Public because VideoRefreshTask reads the activity through this listener.
 */
class PageChangeListener(val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * This is called repeatedly while a page moves, so a selection mode in any tab ends as soon as
     * a swipe starts, before the next page is selected.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (activity.imagesFragment?.actionMode != null) activity.imagesFragment?.actionMode?.finish()
        if (activity.videosFragment?.actionMode != null) activity.videosFragment?.actionMode?.finish()
        if (activity.savedFragment?.actionMode != null) activity.savedFragment?.actionMode?.finish()
    }

    override fun onPageSelected(position: Int) {
        m.a().a("ad_tab_come")
        // Each failed check passes its own string and skips the interstitial. A launch count under
        // 3 and the ad-free state both pass ad_tab_ad_close.
        if (PoApplication.getInstance().preferences.launchCount >= 3) {
            if (!PoApplication.getInstance().isAdFree) {
                m.a().a("ad_tab_ad_open")
                if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                    m.a().a("ad_tab_with_network")
                    //播放条件
                    val showAdCondition = System.currentTimeMillis() - PoApplication.getInstance().preferences.downloadIntersTime > 45 * 60000

                    // 45 * 60000 is 2,700,000 ms. With a last show at 10:00, a selection at 10:30
                    // fails and one at 10:46 passes, because the comparison is strict.
                    if (showAdCondition) {
                        val order = ArrayList<String>()
                        order.add("fb_interstitial")
                        order.add("ab_interstitial_h")
                        order.add("ab_interstitial_m")
                        order.add("mp_interstitial")
                        // The order list and both slot names go to AdLoader2.getFromSlots, and the
                        // result's placement is compared with these same two names below.
                        val ad = AdLoader2.getFromSlots(PoApplication.getInstance(), order, "slot_tab_InterstitialAd", "slot_backup_InterstitialAd")
                        m.a().a("ad_tab_meetrule")
                        if (ad != null) {
                            ad.show()
                            // This is stored right after the show, so the 45-minute gap counts
                            // from this show.
                            PoApplication.getInstance().preferences.downloadIntersTime = System.currentTimeMillis()
                            // The show is logged under a label picked by which slot name equals
                            // placement. If neither matches, no show is logged.
                            if ("slot_tab_InterstitialAd" == ad.placement) {
                                AdAnalytics.getInstance().logAdEvent(ad, "ad_tab_adshow")
                            } else if ("slot_backup_InterstitialAd" == ad.placement) {
                                AdAnalytics.getInstance().logAdEvent(ad, "ad_tab_adshow_backup")
                            }
                            AdLoader2.recordClick(ad, "ad_tab_adclick")
                        } else {
                            // downloadIntersTime is not updated on this path, so the next
                            // selection tries again at once after the preload is requested.
                            m.a().a("ad_tab_noads_requireads")
                            MainActivity.preloadInterstitialAd(activity)
                        }
                    } else {
                        m.a().a("ad_tab_not_meetrule_time")
                    }
                } else {
                    m.a().a("ad_tab_with_no_network")
                }
            } else {
                m.a().a("ad_tab_ad_close")
            }
        } else {
            m.a().a("ad_tab_ad_close")
        }
        // Ad-free hides both containers for every position first, and the branches below may set
        // them again.
        if (PoApplication.getInstance().isAdFree) {
            activity.bottomAdContainer?.visibility = View.GONE
            activity.savedAdContainer?.visibility = View.GONE
        }

        if (position == 0) {
            m.a().a("home_images_tab_click")
            m.a().a("home_images_show")
            m.a().a("ad_tab_come_image")
            // A null fragment or adapter skips the count strings and the status info. Only an
            // empty list calls showUserStatusInfo.
            if (activity.imagesFragment != null && activity.imagesFragment?.adapter != null) {
                if (activity.imagesFragment?.adapter!!.itemCount > 0) {
                    // With 12 items this passes numbers = "12".
                    m.a().a("home_images_show_content", "numbers", activity.imagesFragment?.adapter!!.itemCount.toString())
                } else {
                    m.a().a("home_images_show_empty")
                    activity.showUserStatusInfo()
                    m.a().a("home_owb_show")
                }
            }
            // The user-status check runs before the banner visibility is set, and the tab ad loads after it.
            activity.checkUserStatus()
            // The bottom banner shows on the images and videos tabs unless ad-free, and the saved
            // container is always hidden on these two.
            if (PoApplication.getInstance().isAdFree) {
                activity.bottomAdContainer?.visibility = View.GONE
            } else {
                activity.bottomAdContainer?.visibility = View.VISIBLE
            }
            activity.savedAdContainer?.visibility = View.GONE
            activity.loadImageTabAd()
        } else if (position == 1) {
            m.a().a("home_videos_tab_click")
            m.a().a("ad_tab_come_video")
            m.a().a("home_videos_show")
            if (activity.videosFragment != null && activity.videosFragment?.adapter != null) {
                if (activity.videosFragment?.adapter!!.itemCount > 0) {
                    m.a().a("home_videos_show_content", "numbers", activity.videosFragment?.adapter!!.itemCount.toString())
                } else {
                    m.a().a("home_videos_show_empty")
                    activity.showUserStatusInfo()
                    m.a().a("home_owb_show")
                }
            }
            if (PoApplication.getInstance().preferences.firstHelpShow
                    && !PoApplication.getInstance().preferences.guildPreview) {
                // Runs 500 ms later, and only once the help was shown and the guide not yet. The
                // no-argument Handler binds to the calling thread's Looper.
                Handler().postDelayed(VideoRefreshTask(this), 500)
            }
            if (PoApplication.getInstance().isAdFree) {
                activity.bottomAdContainer?.visibility = View.GONE
            } else {
                activity.bottomAdContainer?.visibility = View.VISIBLE
            }
            activity.savedAdContainer?.visibility = View.GONE
            activity.loadVideoTabAd()
        } else if (position == 2) {
            // Only the saved tab refreshes the tip helper.
            if (activity.tipHelper != null) {
                activity.tipHelper?.refresh()
            }
            m.a().a("home_saved_tab_click")
            m.a().a("ad_tab_come_saved")
            m.a().a("home_saved_show")
            if (activity.savedFragment != null && activity.savedFragment?.adapter != null) {
                if (activity.savedFragment?.adapter!!.itemCount > 0) {
                    m.a().a("home_saved_show_content", "numbers", activity.savedFragment?.adapter!!.itemCount.toString())
                } else {
                    m.a().a("home_saved_show_empty")
                }
            }
            // On the saved tab the bottom banner is always hidden, and savedAdContainer keeps what
            // was set above.
            activity.bottomAdContainer?.visibility = View.GONE
            activity.loadSavedTabAd()
        }
    }

}
