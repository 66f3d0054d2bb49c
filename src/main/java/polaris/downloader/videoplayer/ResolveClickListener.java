/*
 * Click handler bound to one ResolveInfo row. It forwards that item to the menu's
 * ResolveSelectedListener, or does nothing when the menu has no listener set.
 */
package polaris.downloader.videoplayer;

import android.content.pm.ResolveInfo;
import android.view.View;

final class ResolveClickListener implements View.OnClickListener {

    private ResolveInfoAdapter adapter;
    private ResolveInfo info;

    ResolveClickListener(ResolveInfoAdapter adapter, ResolveInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after the rows were bound is still used.
        if (adapter.menu.listener != null) {
            adapter.menu.listener.onResolveSelected(info);
        }
    }

}
