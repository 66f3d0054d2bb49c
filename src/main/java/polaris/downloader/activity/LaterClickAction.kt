/*
 * A shared () -> Unit that only passes share_app_later_click to m.a().a.
 */
package polaris.downloader.activity

import androidx.core.graphics.m

object LaterClickAction : () -> Unit {
    override operator fun invoke() {
        m.a().a("share_app_later_click")
    }
}
