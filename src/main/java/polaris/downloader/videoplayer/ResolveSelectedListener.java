/*
 * Receives the ResolveInfo the user picked from the app list.
 */
package polaris.downloader.videoplayer;

import android.content.pm.ResolveInfo;

public interface ResolveSelectedListener {

    void onResolveSelected(ResolveInfo item);

}
