package polaris.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * Small helpers of the ad layer: network state and the disk cache of ad images
 * (one file per image URL in the app's cache folder).
 */
public final class AdUtils {

    /** Whether ad images are cached on disk. */
    public static boolean isDiskCacheEnabled() {
        return true;
    }

    /** A new temporary file in the image cache folder to download into, or null if none can be made. */
    public static File createDownloadFile(Context context) {
        try {
            return File.createTempFile("download", ".tmp", getCacheDir(context));
        } catch (IOException e) {
            return null;
        }
    }

    /** The cache file of the image at this URL (it need not exist). */
    public static File getCacheFile(Context context, String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte part : digest) {
                name.append(String.format("%02x", part));
            }
            return new File(getCacheDir(context), name.toString());
        } catch (Exception e) {
            return new File(getCacheDir(context), Integer.toHexString(url.hashCode()));
        }
    }

    /** Whether the image at this URL is in the disk cache. */
    public static boolean isCached(Context context, String url) {
        return getCacheFile(context, url).exists();
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "ad_images");
        dir.mkdirs();
        return dir;
    }
}
