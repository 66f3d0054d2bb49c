package polaris.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import androidx.core.app.l;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches a bitmap over HTTP and picks the client by platform level. Any non-200 response or
 * failure yields null rather than an exception.
 */
public final class BitmapLoader {

    public static Bitmap loadBitmap(Context context, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            // Below Gingerbread use HttpClient
            return loadBitmapViaHttpClient(context, url);
        } else {
            // Use HttpURLConnection on Gingerbread and above
            return loadBitmapViaUrlConnection(context, url);
        }
    }

    /**
     * Download a {@link android.graphics.Bitmap} from a URL using HttpClient. When disk caching
     * is enabled the data is written to a temporary file first, which is moved into the
     * cache once it decodes.
     */
    private static Bitmap loadBitmapViaHttpClient(Context context,
            String url) {
        // AndroidHttpClient.newInstance only exists from API 8, so older levels get
        // DefaultHttpClient. Only the AndroidHttpClient is closed in the finally block.
        HttpClient httpClient = Build.VERSION.SDK_INT < 8 ? new DefaultHttpClient() :
                AndroidHttpClient.newInstance("Android");
        HttpGet httpGet = new HttpGet(url);
        // Both timeouts are in milliseconds: 20 seconds to connect and 20 seconds between reads.
        httpClient.getParams().setParameter("http.connection.timeout", 20000);
        httpClient.getParams().setParameter("http.socket.timeout", 20000);
        try {
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                final HttpEntity httpEntity = response.getEntity();
                long contentLength = httpEntity.getContentLength();
                if (httpEntity != null) {
                    File file = null;
                    try {
                        InputStream inputStream = httpEntity.getContent();

                        // When this check fails the stream is decoded directly, with no temp file,
                        // no cache entry and no progress reports.
                        if (!android.support.a.a_2.b()) {
                            // The wrapper makes skips requested by the decoder advance the full
                            // count, stopping only at end of stream.
                            Bitmap bitmap = BitmapFactory.decodeStream(new SkipFullyInputStream(inputStream));
                            return bitmap;
                        }
                        // Without a temp file the download is abandoned and null returned.
                        file = android.support.a.a_2.c(context);
                        if (file == null) {
                            return null;
                        } else {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            BufferedInputStream bufIpStr = new BufferedInputStream(inputStream, 8192);
                            BufferedOutputStream bufOpStr = new BufferedOutputStream(fileOutputStream, 8192);
                            byte[] buffer = new byte[8192];
                            int len = 0;
                            int progress = 0;
                            // Copies in 8 KB chunks. Progress is bytes so far over Content-Length,
                            // e.g. 4096 of 16384 bytes reports 0.25.
                            while ((len = bufIpStr.read(buffer)) > 0) {
                                bufOpStr.write(buffer, 0, len);
                                progress += len;
                                l.a().a(url, progress * 1.0f / contentLength);
                            }
                            bufOpStr.flush();
                            fileOutputStream.close();
                            inputStream.close();
                            // Decoding happens only after the output is flushed and closed, so the
                            // decoder reads the complete file.
                            Bitmap bitmap = ImageFetcher.decodeSampledBitmap(file.getAbsolutePath());
                            if (bitmap != null) {
                                // Only data that decodes is moved into the cache. A failed decode
                                // leaves the temp file for the finally block.
                                File dstFile = android.support.a.a_2.b(context, url);
                                file.renameTo(dstFile);
                            }
                            return bitmap;
                        }
                    } finally {
                        // After a successful rename this path no longer exists, so the delete only
                        // removes a leftover temp file.
                        if (file != null) {
                            file.delete();
                        }
                        httpEntity.consumeContent();
                    }
                }
            }
        } catch (IOException e) {
            // Every failure aborts the request and falls through to the null return.
            httpGet.abort();
        } catch (IllegalStateException e) {
            httpGet.abort();
        } catch (Exception e) {
            httpGet.abort();
        } finally {
            if ((httpClient instanceof AndroidHttpClient)) {
                ((AndroidHttpClient) httpClient).close();
            }
        }
        return null;
    }

    /**
     * Download a {@link android.graphics.Bitmap} from a URL and return the
     * bitmap using HttpURLConnection. This implementation uses
     * HttpUrlConnection to download the file
     */
    private static Bitmap loadBitmapViaUrlConnection(Context context,
                                                String urlString) {
        // Declared outside the try so the finally block can close and delete whatever was opened
        // before a failure.
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            final URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Same 20-second connect and read limits as the HttpClient path.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                long contentLength = connection.getContentLength();
                // When this check fails the stream is decoded directly, without caching or
                // progress reports.
                if (!android.support.a.a_2.b()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(new SkipFullyInputStream(inputStream));
                    inputStream.close();
                    inputStream = null;
                    return bitmap;
                }
                file = android.support.a.a_2.c(context);
                if (file == null) {
                    return null;
                }
                fileOutputStream = new FileOutputStream(file);
                BufferedInputStream bufIpStr = new BufferedInputStream(inputStream, 8192);
                BufferedOutputStream bufOpStr = new BufferedOutputStream(fileOutputStream, 8192);
                byte[] buffer = new byte[8192];
                int len = 0;
                int progress = 0;
                while ((len = bufIpStr.read(buffer)) > 0) {
                    bufOpStr.write(buffer, 0, len);
                    progress += len;
                    l.a().a(urlString, progress * 1.0f / contentLength);
                }
                bufOpStr.flush();
                fileOutputStream.close();
                inputStream.close();
                // Nulling after close keeps the finally block from closing them again.
                fileOutputStream = null;
                inputStream = null;//already closed
                // The file is complete here, since both streams are already closed.
                Bitmap bitmap = ImageFetcher.decodeSampledBitmap(file.getAbsolutePath());
                if (bitmap != null) {
                    File dstFile = android.support.a.a_2.b(context, urlString);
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
                // Runs on every exit. After a successful rename the temp path is gone and this
                // deletes nothing.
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
