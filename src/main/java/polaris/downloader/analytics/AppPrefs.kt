/*
 * Keeps the app's settings, counters, prices and one-time UI flags in SharedPreferences and
 * exposes them as Kotlin properties. Each property is delegated to a booleanPreference,
 * intPreference, longPreference or stringPreference helper, which is given the shared preferences
 * object and a key string. Reads and writes therefore go through that helper rather than through
 * fields of this class. The key string, not the property name, selects the stored entry, and
 * several keys differ from their property names. The set* helpers and clearNewUser are shortcuts
 * that each write one fixed value to a flag.
 */
package polaris.downloader.analytics

import android.content.SharedPreferences
import polaris.downloader.AppConstants
import polaris.downloader.analytics.preference.booleanPreference
import polaris.downloader.analytics.preference.intPreference
import polaris.downloader.analytics.preference.longPreference
import polaris.downloader.analytics.preference.stringPreference

/**
 * Takes the preferences object once and gives it to every delegate below, so one AppPrefs instance
 * reads and writes that single store.
 */
class AppPrefs(preferences: SharedPreferences) {

    var firstHelpShow by booleanPreference(preferences, "help_show", false)
    private val textSize by intPreference(preferences, "textsize", 3)
    var downloadSuccessFirst by booleanPreference(preferences, "first_download", false)
    /**
     * Defaults to true, unlike most flags here, so the video player wizard counts as needed until
     * something stores false.
     */
    var videoPlayerNeedWizard by booleanPreference(preferences, "video_player_need_wizard",
                                                   true)
    var videoPlayerWizardTime by longPreference(preferences, "video_player_wizard_time")

    var videoPlayerWizardCnt by intPreference(preferences, "video_player_wizard_cnt", 0)
    var channel by booleanPreference(preferences, "channel", false)
    var purchasePrice by stringPreference(preferences, "ad_price", "")
    var firstTime by longPreference(preferences, "first_time")
    /**
     * Counts app launches; PoApplication.onCreate adds one per launch.
     */
    var launchCount by intPreference(preferences, "launch_count", 0)
    private val fiveStarShowTime by longPreference(preferences, "five_show_time")
    private val firstDownloadComplete by booleanPreference(preferences, "first_download_c", false)
    private val shareAppTime by longPreference(preferences, "share_time")
    var firstOpen by booleanPreference(preferences, "first_dopen", false)
    var removeAdFirstShow by booleanPreference(preferences, "buy_first_show", false)
    var removeAdSecondShow by booleanPreference(preferences, "buy_second_show", true)
    var redPointShow by booleanPreference(preferences, "redpoind", false)
    var moreShow by booleanPreference(preferences, "more_show", false)
    var fiveStarSecondShow by booleanPreference(preferences, "five_show_again", false)
    var removeAdPointshow1 by booleanPreference(preferences, "remove_one", false)
    var removeAdPointshow2 by booleanPreference(preferences, "remove_two", false)
    var removeAdDialogshow1 by booleanPreference(preferences, "remove_ad_dialog1", false)
    var removeAdDialogshow2 by booleanPreference(preferences, "remove_ad_dialog2", false)
    /**
     * Declared val, so this class only reads the "rate" entry and it can't be assigned through
     * AppPrefs.
     */
    val alReadyRate by booleanPreference(preferences, "rate", false)
    var downloadIntersTime by longPreference(preferences, "download_inters")
    /**
     * Reads true on a fresh store; clearNewUser is the helper here that sets it to false.
     */
    var newUser by booleanPreference(preferences, "newUser", true)
    private val loginSuccess by booleanPreference(preferences, "loginSuccess", false)
    /**
     * AppConstants.DEFAULT_DOWNLOAD_PATH is returned only while no location is stored.
     */
    var downloadDirectory by stringPreference(preferences, "downloadLocation",
                                              AppConstants.DEFAULT_DOWNLOAD_PATH)
    var guildPreview by booleanPreference(preferences, "guild_preview_show", false)
    var guildDownload by booleanPreference(preferences, "guild_download_show", false)
    var ratePrompted by booleanPreference(preferences, "rate_prompted", false)
    var needPromptRate by booleanPreference(preferences, "need_prompt_rate", false)
    /**
     * Stored under the "download_finished_status" key. Changing that string makes the counter read
     * a different entry and start again from its default of 0.
     */
    var downloadCount by intPreference(preferences, "download_finished_status", 0)
    var shareAppShow by booleanPreference(preferences, "shareapp", false)
    var lastDialogShowTime by longPreference(preferences, "lastDialogShowTime")
    /**
     * Read-only here, like alReadyRate, so its value comes from an entry written elsewhere under
     * the same key.
     */
    val lastRewardSucessTime by longPreference(preferences, "last_reward_success_time")
    var subsPrice by stringPreference(preferences, "prices", "")

    var alreadySubs by booleanPreference(preferences, "subscrip", false)
    var subsOriYearPrice by stringPreference(preferences, "pref_subscription_year_ori", "")
    var purchaseOriNewPurchasePrice by stringPreference(preferences, "pref_purchase_ori_ori", "")
    var alReadyBuy by booleanPreference(preferences, "alreadybuy", false)

    var adNewBuyed by booleanPreference(preferences, "ad_new_buyed", false)


    /**
     * These set* helpers each write true, and nothing in this class writes false back to those
     * flags, so they record that an event happened at least once.
     */
    fun setRemoveAdPointshow2() {
        this.removeAdPointshow2 = true
    }

    fun setRemoveAdDialogshow1() {
        this.removeAdDialogshow1 = true
    }

    fun setRemoveAdDialogshow2() {
        this.removeAdDialogshow2 = true
    }

    fun clearNewUser() {
        this.newUser = false
    }

    fun setGuildPreview() {
        this.guildPreview = true
    }

    fun setGuildDownload() {
        this.guildDownload = true
    }

    fun setRatePrompted() {
        this.ratePrompted = true
    }

    fun setShareAppShow() {
        this.shareAppShow = true
    }

    fun setFirstHelpShow() {
        this.firstHelpShow = true
    }

    fun setDownloadSuccessFirst() {
        this.downloadSuccessFirst = true
    }

    fun setChannel() {
        this.channel = true
    }

    fun setFirstOpen() {
        this.firstOpen = true
    }

    fun setRemoveAdFirstShow() {
        this.removeAdFirstShow = true
    }

    /**
     * removeAdSecondShow defaults to true, so this call only changes the stored result after some
     * other code has assigned false.
     */
    fun setRemoveAdSecondShow() {
        this.removeAdSecondShow = true
    }

    fun setRedPointShow() {
        this.redPointShow = true
    }

    fun setMoreShow() {
        this.moreShow = true
    }

    fun setFiveStarSecondShow() {
        this.fiveStarSecondShow = true
    }

    fun setRemoveAdPointshow1() {
        this.removeAdPointshow1 = true
    }
}
