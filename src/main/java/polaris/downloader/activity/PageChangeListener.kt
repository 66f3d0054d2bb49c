package polaris.downloader.activity

import android.os.Handler
import android.view.View
import androidx.core.graphics.m
import androidx.viewpager.widget.ViewPager
import polaris.ad.admob.FuseAdLoader
import polaris.analytics.AdAnalytics
import polaris.downloader.PoApplication

/**
 * Handles tab changes in the main pager. Positions 0, 1 and 2 each have their own branch; any
 * other position only gets the interstitial and premium handling.
 */
class PageChangeListener(val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Any open action mode on the three tab fragments is finished as soon as a swipe moves, so a
     * selection never carries over to another tab.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (activity.imageFragment()?.actionMode != null) activity.imageFragment()?.actionMode?.finish()
        if (activity.videoFragment()?.actionMode != null) activity.videoFragment()?.actionMode?.finish()
        if (activity.savedFragment()?.actionMode != null) activity.savedFragment()?.actionMode?.finish()
    }

    override fun onPageSelected(position: Int) {
        m.a().a("ad_tab_come")
        // An interstitial is considered only from the third counted session on, and never for
        // premium users.
        if (PoApplication.getInstance().settings.sessionCount >= 3) {
            if (!PoApplication.getInstance().premium) {
                m.a().a("ad_tab_ad_open")
                if (android.support.a.a_2.d(PoApplication.getInstance())) {
                    m.a().a("ad_tab_with_network")
                    //播放条件
                    val showAdCondition = System.currentTimeMillis() - PoApplication.getInstance().prefs.lastInterstitialTime > 45 * 60000

                    // More than 45 minutes (45 * 60000 = 2,700,000 ms) must have passed since the
                    // last interstitial. Exactly 45 minutes does not qualify.
                    if (showAdCondition) {
                        // The order of ad sources passed to the loader. The list is rebuilt on
                        // every qualifying tab change.
                        val order = ArrayList<String>()
                        order.add("fb_interstitial")
                        order.add("ab_interstitial_h")
                        order.add("ab_interstitial_m")
                        order.add("mp_interstitial")
                        val ad = FuseAdLoader.loadAd(PoApplication.getInstance(), order, "slot_tab_InterstitialAd", "slot_backup_InterstitialAd")
                        m.a().a("ad_tab_meetrule")
                        if (ad != null) {
                            ad.show()
                            // The time is stored only after an ad is shown, so a failed load keeps
                            // the window open and the next tab change tries again.
                            PoApplication.getInstance().prefs.lastInterstitialTime = System.currentTimeMillis()
                            // The show is logged under a label picked by which slot name equals
                            // clickUrl. If neither matches, no show is logged.
                            if ("slot_tab_InterstitialAd" == ad.clickUrl) {
                                AdAnalytics.instance().logShow(ad, "ad_tab_adshow")
                            } else if ("slot_backup_InterstitialAd" == ad.clickUrl) {
                                AdAnalytics.instance().logShow(ad, "ad_tab_adshow_backup")
                            }
                            FuseAdLoader.trackEvent(ad, "ad_tab_adclick")
                        } else {
                            m.a().a("ad_tab_noads_requireads")
                            // With no ad returned, a new request is made so a later tab change can
                            // find one.
                            MainActivity.requestTabInterstitialAd(activity)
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
        // Premium hides both ad containers on every selection, before the tab-specific branches
        // run.
        if (PoApplication.getInstance().premium) {
            activity.bannerLayout()?.visibility = View.GONE
            activity.nativeLayout()?.visibility = View.GONE
        }

        if (position == 0) {
            m.a().a("home_images_tab_click")
            m.a().a("home_images_show")
            m.a().a("ad_tab_come_image")
            // The count is sent only when both the fragment and its adapter exist. Otherwise
            // neither the count nor the empty message appears.
            if (activity.imageFragment() != null && activity.imageFragment()?.adapter != null) {
                if (activity.imageFragment()?.adapter!!.itemCount > 0) {
                    m.a().a("home_images_show_content", "numbers", activity.imageFragment()?.adapter!!.itemCount.toString())
                } else {
                    m.a().a("home_images_show_empty")
                    activity.showEmptyMessage()
                    m.a().a("home_owb_show")
                }
            }
            // Setup runs before the banner visibility is set, and finishImageTab runs after it.
            MainActivity.setupImageTab(activity)
            if (PoApplication.getInstance().premium) {
                activity.bannerLayout()?.visibility = View.GONE
            } else {
                activity.bannerLayout()?.visibility = View.VISIBLE
            }
            activity.nativeLayout()?.visibility = View.GONE
            MainActivity.finishImageTab(activity)
        } else if (position == 1) {
            m.a().a("home_videos_tab_click")
            m.a().a("ad_tab_come_video")
            m.a().a("home_videos_show")
            if (activity.videoFragment() != null && activity.videoFragment()?.adapter != null) {
                if (activity.videoFragment()?.adapter!!.itemCount > 0) {
                    m.a().a("home_videos_show_content", "numbers", activity.videoFragment()?.adapter!!.itemCount.toString())
                } else {
                    m.a().a("home_videos_show_empty")
                    activity.showEmptyMessage()
                    m.a().a("home_owb_show")
                }
            }
            if (PoApplication.getInstance().prefs.isRateUsEnabled
                    && !PoApplication.getInstance().prefs.isRated) {
                // Runs 500 ms later, and only while rating is enabled and not yet done. The
                // no-argument Handler binds to the calling thread's Looper.
                Handler().postDelayed(VideoRefreshTask(this), 500)
            }
            if (PoApplication.getInstance().premium) {
                activity.bannerLayout()?.visibility = View.GONE
            } else {
                activity.bannerLayout()?.visibility = View.VISIBLE
            }
            activity.nativeLayout()?.visibility = View.GONE
            MainActivity.finishVideoTab(activity)
        } else if (position == 2) {
            // The saved tab refreshes the helper before anything else. Unlike the other tabs, an
            // empty list here shows no empty message.
            if (activity.activityHelper() != null) {
                activity.activityHelper()?.refresh()
            }
            m.a().a("home_saved_tab_click")
            m.a().a("ad_tab_come_saved")
            m.a().a("home_saved_show")
            if (activity.savedFragment() != null && activity.savedFragment()?.adapter != null) {
                if (activity.savedFragment()?.adapter!!.itemCount > 0) {
                    m.a().a("home_saved_show_content", "numbers", activity.savedFragment()?.adapter!!.itemCount.toString())
                } else {
                    m.a().a("home_saved_show_empty")
                }
            }
            // The banner is hidden on the saved tab whether or not the user is premium. The native
            // layout keeps whatever was set earlier.
            activity.bannerLayout()?.visibility = View.GONE
            MainActivity.finishSavedTab(activity)
        }
    }

}
