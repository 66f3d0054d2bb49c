/*
 * Handles the choice from the dialog opened by ImageTabAdClickListener. The strings passed to
 * m.a().a use the imagetab prefix on pager page 0 and the videotab prefix on page 1. Choice 0
 * clicks the listener's stored view.
 */
package polaris.downloader.activity

import androidx.core.graphics.m
import polaris.downloader.dialogs.ChoiceCallback

class ImageTabAdConfirmCallback(val owner: ImageTabAdClickListener) : ChoiceCallback() {
    override fun onChoice(choice: Int) {
        if (owner.activity.viewPager?.currentItem == 0) {
            m.a().a("ad_imagetab_adshow_fbconfirm_show")
            if (choice == 0) {
                owner.view.performClick()
                m.a().a("ad_imagetab_adshow_fbconfirm_yes")
            } else {
                m.a().a("ad_imagetab_adshow_fbconfirm_no")
            }
        } else if (owner.activity.viewPager?.currentItem == 1) {
            m.a().a("ad_videotab_adshow_fbconfirm_show")
            if (choice == 0) {
                owner.view.performClick()
                m.a().a("ad_videotab_adshow_fbconfirm_yes")
            } else {
                m.a().a("ad_videotab_adshow_fbconfirm_no")
            }
        }
    }
}
