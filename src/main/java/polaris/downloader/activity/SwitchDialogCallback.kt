/*
 * Receives the answer from the source-switch dialog. Choice 0 switches MainActivity to the stored
 * status through selectSource(status, true); any other value changes nothing. Either way, a yes or
 * no event name is passed to m.a.
 */
package polaris.downloader.activity

import polaris.downloader.dialogs.ChoiceCallback

class SwitchDialogCallback(private val navigationListener: MainNavigationItemListener,
                           private val selectedStatus: String?) : ChoiceCallback() {

    override fun onChoice(choice: Int) {
        if (choice == 0) {
            navigationListener.mainActivity.selectSource(selectedStatus, true)
        }

        androidx.core.graphics.m.a()
        androidx.core.graphics.m.a(if (choice == 0) "switch_dialog_yes_click" else "switch_dialog_no_click")
    }
}
