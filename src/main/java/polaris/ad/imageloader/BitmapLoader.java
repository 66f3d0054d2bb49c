/*
 * Downloads an image over HTTP and returns it as a Bitmap, or null on a non-200 status, an
 * exception or a failed decode. With the disk cache off, the bitmap is decoded straight from the
 * response. With it on, the bytes are first written to a download file while progress is reported,
 * then decoded from that file. The file becomes the URL's cache entry only if it decodes.
 */
package polaris.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import polaris.ad.AdUtils;

/**
 * Fetches a bitmap over HTTP with HttpURLConnection. Any non-200 response or failure yields null
 * rather than an exception.
 */
public final class BitmapLoader {

    public static Bitmap loadBitmap(Context context, String url) {
        // Use HttpURLConnection
        return loadBitmapViaUrlConnection(context, url);
    }

    /**
     * Download a {@link android.graphics.Bitmap} from a URL and return the
     * bitmap using HttpURLConnection. This implementation uses
     * HttpUrlConnection to download the file
     */
    private static Bitmap loadBitmapViaUrlConnection(Context context,
                                                String urlString) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            final URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 20 seconds, so a stalled connect or read throws, is caught, and
            // the method returns null.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Any other status, such as 404, reads no body and falls through to the final null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                long contentLength = connection.getContentLength();
                if (!AdUtils.isDiskCacheEnabled()) {
                    // The wrapper makes skips requested during decoding advance the full amount
                    // instead of stopping short.
                    Bitmap bitmap = BitmapFactory.decodeStream(new SkipFullyInputStream(inputStream));
                    inputStream.close();
                    inputStream = null;
                    return bitmap;
                }
                file = AdUtils.createDownloadFile(context);
                if (file == null) {
                    // No download file could be created; the finally block still closes the open
                    // response stream.
                    return null;
                }
                fileOutputStream = new FileOutputStream(file);
                BufferedInputStream bufferedIn = new BufferedInputStream(inputStream, 8192);
                BufferedOutputStream bufferedOut = new BufferedOutputStream(fileOutputStream, 8192);
                byte[] buffer = new byte[8192];
                int len = 0;
                int progress = 0;
                while ((len = bufferedIn.read(buffer)) > 0) {
                    bufferedOut.write(buffer, 0, len);
                    progress += len;
                    // The fraction is bytes so far over the declared length, e.g. 4096 of 16384
                    // bytes reports 0.25; getContentLength gives -1 when the server declares no
                    // length.
                    DownloadProgress.getInstance().onProgress(urlString, progress * 1.0f / contentLength);
                }
                bufferedOut.flush();
                fileOutputStream.close();
                inputStream.close();
                // Nulling the closed streams keeps the finally block from closing them a second
                // time.
                fileOutputStream = null;
                inputStream = null;//already closed
                Bitmap bitmap = ImageFetcher.decodeSampledBitmap(file.getAbsolutePath());
                if (bitmap != null) {
                    File dstFile = AdUtils.getCacheFile(context, urlString);
                    // A download that fails to decode is not renamed and is left for the finally
                    // block to delete.
                    file.renameTo(dstFile);
                }
                return bitmap;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                // After a successful rename nothing remains at the temporary path, so this removes
                // only downloads that failed, did not decode or could not be renamed.
                if (file != null) {
                    file.delete();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
