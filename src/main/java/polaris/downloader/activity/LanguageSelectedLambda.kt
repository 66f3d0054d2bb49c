/*
 * Handles a pick from a MaterialDialog language list. The picked index is always saved, but the
 * locale changes and the main screen relaunches only when the pick differs from the index given at
 * construction. Index 0 passes null to clear the locale override; other indexes are looked up in
 * AppConstants.LanguageMap.
 */
package polaris.downloader.activity

import com.afollestad.materialdialogs.MaterialDialog
import polaris.downloader.AppConstants
import polaris.downloader.PoApplication
import polaris.downloader.utils.LocaleHelper

class LanguageSelectedLambda(private var selectedIndex: Int) :
    Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        LocaleHelper.getInstance(PoApplication.getInstance()).saveLanguageIndex(index)
        if (selectedIndex != index) {
            when (index) {
                0 -> {
                    LocaleHelper.setLocale(PoApplication.getInstance(), null)
                    LocaleHelper.applyLocale(PoApplication.getInstance(), null)
                    if (MainActivity.getInstance() != null) MainActivity.start(PoApplication.getInstance())
                }
                else -> AppConstants.LanguageMap.get(index)?.let {
                    LocaleHelper.setLocale(PoApplication.getInstance(), it)
                    LocaleHelper.applyLocale(PoApplication.getInstance(), it)
                    if (MainActivity.getInstance() != null) MainActivity.start(PoApplication.getInstance())
                }
            }
        }
        return
    }
}
