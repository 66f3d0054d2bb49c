package polaris.downloader.activity

import androidx.core.graphics.m
import polaris.downloader.dialogs.ChoiceCallback

internal class FbConfirmDialogListener(private val host: RateDialogClickListener) : ChoiceCallback() {
    override fun onChoice(which: Int) {
        m.a()
        m.a("ad_savedtab2_adshow_fbconfirm_show")
        // Choice 0 means yes and clicks the host's label. Any other choice is logged as no.
        if (which == 0) {
            host.label.performClick()
            m.a()
            m.a("ad_savedtab2_adshow_fbconfirm_yes")
        } else {
            m.a()
            m.a("ad_savedtab2_adshow_fbconfirm_no")
        }
    }
}
