/*
 * Handles main-drawer menu selections. Most items pass an event name to m.a and then act at once:
 * a store search, the how-to dialog, sharing, settings or a reward ad. The status-source items
 * instead set a source key and the text for a confirm dialog, or set a toast when the matching app
 * is not installed. After the when block, dialog text takes priority over a toast.
 * SwitchDialogCallback gets the source key and this listener, so the source switches only after
 * the user confirms.
 */
package polaris.downloader.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import me.drakeet.support.toast.ToastCompat
import polaris.downloader.PoApplication
import polaris.downloader.dialogs.DialogHelper
import polaris.downloader.utils.IntentUtils
import statussaver.statusdownloader.savestatus.downloadstatus.R

/**
 * mainActivity is public because SwitchDialogCallback reaches the activity through this listener.
 */
class MainNavigationItemListener(val mainActivity: MainActivity) : NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Every selection closes the drawer and clears the exit-pending flag first, even for items
        // that do nothing else.
        mainActivity.closeDrawer()
        MainActivity.setExitPending(false)

        // status is the key later passed to selectSource, dlg the confirm text and toast the
        // not-installed message; no branch sets both dlg and toast.
        var status: String? = null
        var dlg: String? = null
        var toast: String? = null

        when (menuItem.itemId) {
            // This item has no install check, so it always leads to the confirm dialog.
            R.id.ki -> {
                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_whatsappstatus_click")
                status = ""
                dlg = String.format(mainActivity.getString(R.string.h0), mainActivity.getString(R.string.dm))
            }

            R.id.en -> {
                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_gbstatus_click")
                // If the app is missing, only toast is set, using R.string.el with the same app
                // name, and status stays null.
                if (mainActivity.isGbWhatsAppInstalled()) {
                    status = "gb"
                    dlg = String.format(mainActivity.getString(R.string.h0), mainActivity.getString(R.string.e8))
                } else {
                    toast = String.format(mainActivity.getString(R.string.el), mainActivity.getString(R.string.e8))
                }
            }

            R.id.c6 -> {
                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_businessstatus_click")
                if (mainActivity.isBusinessWhatsAppInstalled()) {
                    status = "business"
                    dlg = String.format(mainActivity.getString(R.string.h0), mainActivity.getString(R.string.eb))
                } else {
                    toast = String.format(mainActivity.getString(R.string.el), mainActivity.getString(R.string.eb))
                }
            }

            // The id is in backticks because is is a Kotlin keyword.
            R.id.`is` -> {
                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_parallel_click")
                if (mainActivity.isParallelInstalled()) {
                    status = "ps"
                    dlg = String.format(mainActivity.getString(R.string.h0), mainActivity.getString(R.string.e_))
                } else {
                    toast = String.format(mainActivity.getString(R.string.el), mainActivity.getString(R.string.e_))
                }
            }

            R.id.it -> {
                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_parallellite_click")
                if (mainActivity.isParallelLiteInstalled()) {
                    status = "psLite"
                    dlg = String.format(mainActivity.getString(R.string.h0), mainActivity.getString(R.string.e9))
                } else {
                    toast = String.format(mainActivity.getString(R.string.el), mainActivity.getString(R.string.e9))
                }
            }

            // Opens a store search limited to the store app's package; the event call and the icon
            // reset below run only if startActivity does not throw.
            R.id.ea -> {
                try {
                    val otherApp = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Video+Downloader+%26+Video+Player+%26+Photo+Downloader"))
                    otherApp.`package` = "com.android.vending"
                    mainActivity.startActivity(otherApp)
                    androidx.core.graphics.m.a()
                    androidx.core.graphics.m.a("menu_familyapps_click")
                    // When moreShow is set, the toolbar navigation icon is swapped, the menu icon
                    // is disabled and setRedPointShow is called.
                    if (mainActivity.userPreferences.moreShow) {
                        mainActivity.findViewById<Toolbar>(R.id.lm).setNavigationIcon(R.drawable.c8)
                        mainActivity.setMenuIconEnabled(false)
                        mainActivity.userPreferences.setRedPointShow()
                    }
                } catch (e: Exception) {
                    // Ignore failures to open the store
                }

            }

            R.id.ez -> {
                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_howto_click")

                mainActivity.showInfoDialog()
            }

            // Here the share runs first and the event call follows, unlike most other items.
            R.id.jy -> {
                IntentUtils.shareApp(mainActivity)

                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_shareapp_click")
            }

            R.id.jv -> {
                mainActivity.startActivity(Intent(mainActivity, SettingsActivity::class.java))
                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_settings_click")
            }

            // Two event names are passed before the reward video ad is shown.
            R.id.bk -> {
                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("menu_remove_ad_click")

                androidx.core.graphics.m.a()
                androidx.core.graphics.m.a("vip_entry_setting_resolution")
                mainActivity.showRewardVideoAd()
            }
        }

        // TextUtils.isEmpty treats null and empty alike, so items that act directly leave both
        // texts null and show neither a dialog nor a toast.
        if (!TextUtils.isEmpty(dlg)) {
            androidx.core.graphics.m.a()
            androidx.core.graphics.m.a("switch_dialog_show")
            // The callback receives this listener and the chosen status, so selectSource is
            // deferred until the user answers.
            DialogHelper.showDialog(mainActivity, "", dlg, mainActivity.getString(R.string.aw), mainActivity.getString(R.string.ar),
                    SwitchDialogCallback(this, status))
        } else if (!TextUtils.isEmpty(toast)) {
            ToastCompat.makeText(PoApplication.getInstance(), toast as CharSequence?, Toast.LENGTH_SHORT).show()
        }
        // Returning false tells NavigationView not to show the tapped item as selected.
        return false
    }

}
