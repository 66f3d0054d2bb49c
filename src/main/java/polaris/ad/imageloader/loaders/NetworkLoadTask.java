/*
 * An image task that gets its bitmap through BitmapLoader, passing the stored context for disk
 * caching; a null result means the load failed.
 */
package polaris.ad.imageloader.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import polaris.ad.imageloader.BitmapLoader;
import polaris.ad.imageloader.ImageTask;

public final class NetworkLoadTask extends ImageTask {

    private Context context;

    public NetworkLoadTask(final Handler handler, final String url, Context context) {
        super(handler, url);
        this.context = context;
    }

    @Override
    protected final Bitmap decodeBitmap(String url) {
        return BitmapLoader.loadBitmap(this.context, url);
    }

}
