/*
 * Loads an image from the URL's disk cache file, using the same sampled decoding that is applied
 * to network downloads.
 */
package polaris.ad.imageloader.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;

import polaris.ad.AdUtils;
import polaris.ad.imageloader.DownloadProgress;
import polaris.ad.imageloader.ImageFetcher;
import polaris.ad.imageloader.ImageTask;

public final class CachedFileLoadTask extends ImageTask {

    private Context context;

    public CachedFileLoadTask(final Handler handler, final String url, Context context) {
        super(handler, url);
        this.context = context;
    }

    @Override
    protected final Bitmap decodeBitmap(String url) {
        // Progress is reported as complete before the lookup, so listeners see 1.0 even when the
        // file is missing and null is returned.
        DownloadProgress.getInstance().onProgress(url, 1.0f);
        File cacheFile = AdUtils.getCacheFile(this.context, url);
        if (!cacheFile.exists()) {
            return null;
        }
        return ImageFetcher.decodeSampledBitmap(cacheFile.getAbsolutePath());
    }

}
