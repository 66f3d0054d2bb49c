/*
 * Handles the outcome of a rating prompt. Each event passes a setting_rateus string to m.a().a,
 * and when showSecondary is true it also passes the matching setting_rateus2 string. Ratings 1 to
 * 4 open the feedback dialog, and 5 opens the store page for this application's own package
 * instead.
 */
package polaris.downloader.activity

import androidx.core.graphics.m
import polaris.downloader.PoApplication
import polaris.downloader.dialogs.DialogHelper
import polaris.downloader.rating.RatingListener
import polaris.downloader.utils.IntentUtils

/**
 * showSecondary adds only the rateus2 strings, and neither the dialogs nor the store link depend
 * on it.
 */
class RateUsCallback(private val activity: MainActivity, private val showSecondary: Boolean) : RatingListener {
    override fun onShown() {
        m.a().a("setting_rateus_show")
        if (showSecondary) {
            m.a().a("setting_rateus2_show")
        }
    }

    override fun onRated(rating: Int) {
        // A value outside 1 to 5, such as 0, opens the feedback dialog and passes no string.
        when (rating) {
            1 -> {
                m.a().a("setting_rateus_rate_click_1")
                DialogHelper.showFeedbackDialog(activity)
                if (showSecondary) {
                    m.a().a("setting_rateus2_rate_click_1")
                }

            }
            2 -> {
                m.a().a("setting_rateus_rate_click_2")
                DialogHelper.showFeedbackDialog(activity)
                if (showSecondary) {
                    m.a().a("setting_rateus2_rate_click_2")
                }

            }
            3 -> {
                m.a().a("setting_rateus_rate_click_3")
                DialogHelper.showFeedbackDialog(activity)
                if (showSecondary) {
                    m.a().a("setting_rateus2_rate_click_3")
                }

            }
            4 -> {
                m.a().a("setting_rateus_rate_click_4")
                DialogHelper.showFeedbackDialog(activity)
                if (showSecondary) {
                    m.a().a("setting_rateus2_rate_click_4")
                }

            }
            5 -> {
                m.a().a("setting_rateus_rate_click_5")
                IntentUtils.openPlayStore(activity, PoApplication.getInstance().packageName)
                if (showSecondary) {
                    m.a().a("setting_rateus2_rate_click_5")
                }

            }
            else -> DialogHelper.showFeedbackDialog(activity)
        }

    }

    /**
     * Cancelling opens nothing and only passes the later-click strings.
     */
    override fun onCancel() {
        m.a().a("setting_rateus_later_click")
        if (showSecondary) {
            m.a().a("setting_rateus2_later_click")
        }
    }

}
