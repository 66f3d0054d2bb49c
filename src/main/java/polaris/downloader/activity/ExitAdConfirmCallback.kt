/*
 * Handles the choice from the exit confirm dialog. The show string is always passed to m.a().a.
 * Choice 0 passes the yes string and then clicks the listener's TextView, and any other choice
 * passes the no string.
 */
package polaris.downloader.activity

import androidx.core.graphics.m
import polaris.downloader.dialogs.ChoiceCallback

class ExitAdConfirmCallback(private val owner: ExitAdClickListener) : ChoiceCallback() {
    override fun onChoice(choice: Int) {
        m.a().a("ad_appexit_adshow_fbconfirm_show")
        if (choice == 0) {
            m.a().a("ad_appexit_adshow_fbconfirm_yes")
            owner.view.performClick()
        } else {
            m.a().a("ad_appexit_adshow_fbconfirm_no")
        }
    }
}
