package polaris.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import polaris.ad.AdUtils;
import polaris.ad.imageloader.loaders.CachedFileLoadTask;
import polaris.ad.imageloader.loaders.NetworkLoadTask;

/**
 * Used to fetch image from local or network.Then create corresponding ImageTask and save it
 * in ImageFetcher for preventing duplicate requests
 */
public final class ImageFetcher {
  /**
   * Executor used to do network task.
   */
  private final ThreadPoolExecutor networkExecutor;

  /**
   * Executor used to do cache file task in local thread.
   */
  private final ThreadPoolExecutor localExecutor;

  /**
   * Record image tasks which have been executed for avoiding duplicate executions.
   */
  private final ConcurrentHashMap<String, WeakReference<ImageTask>> pendingTasks;

  /**
   * Handler the tasks use to deliver loaded bitmaps.
   */
  private Handler handler;

  public ImageFetcher(Handler handler) {
    this.handler = handler;
    networkExecutor = ExecutorFactory.createPrimaryExecutor();
    localExecutor = ExecutorFactory.createSecondaryExecutor();
    pendingTasks = new ConcurrentHashMap<String, WeakReference<ImageTask>>();
  }

  /**
   * Decodes the file at the given path, downsampling it depending on its dimensions.
   */
  public static Bitmap decodeSampledBitmap(String path) {
    // This first pass reads only the dimensions into options, without allocating pixels.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int maxHeight;
    int maxWidth;
    // Images of at least 200x150 are scaled toward 400x300. Smaller images within 600x450 are
    // decoded at full size. The rest are scaled toward 600x450, for example 1600x1200 gets ratio 4
    // and decodes to 400x300.
    if (options.outWidth >= 200 && options.outHeight >= 150) {
      maxHeight = 300;
      maxWidth = 400;
    } else if (options.outWidth <= 600 && options.outHeight <= 450) {
      options.inSampleSize = 1;
      options.inJustDecodeBounds = false;
      return BitmapFactory.decodeFile(path, options);
    } else {
      maxHeight = 450;
      maxWidth = 600;
    }
    int sampleSize = 1;
    if (options.outHeight > maxHeight || options.outWidth > maxWidth) {
      // Math.round can round down, for example 1.4 becomes 1, so the result may exceed the target.
      // The decoder also rounds inSampleSize down to a power of two, so 3 acts as 2.
      int heightRatio = Math.round((float) options.outHeight / (float) maxHeight);
      int widthRatio = Math.round((float) options.outWidth / (float) maxWidth);
      sampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
    }
    options.inSampleSize = sampleSize;
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * Check whether the URI belongs to network, local file or other scheme's file. Then create task,
   * execute the task and save the task into pendingTasks
   */
  public final void fetch(Context context, String url) {
    // A URL counts as running only while its task is still reachable and not finished. A cleared
    // reference or a finished task lets the URL be fetched again.
    boolean taskRunning;
    if (!this.pendingTasks.containsKey(url)) {
      taskRunning = false;
    } else {
      ImageTask pendingTask = this.pendingTasks.get(url).get();
      if (pendingTask != null && !pendingTask.isFinished()) {
        taskRunning = true;
      } else {
        taskRunning = false;
      }
    }

    if (!taskRunning) {
      ImageTask task = null;
      Uri uri = Uri.parse(url);
      String scheme = uri.getScheme();
      if (scheme != null) {
        ThreadPoolExecutor executor;
        // For http and https, AdUtils.isCached picks between a CachedFileLoadTask on the
        // local executor and a NetworkLoadTask on the network executor.
        if (scheme.equals("http") || scheme.equals("https")) {
          if (AdUtils.isCached(context, url)) {
            task = new CachedFileLoadTask(this.handler, url, context);
            executor = this.localExecutor;
          } else {
            ImageLoader.getInstance();
            task = new NetworkLoadTask(this.handler, url, context);
            executor = this.networkExecutor;
          }
          executor.execute(task);
        } else {
          // Other schemes go through LoaderRegistry. A null loader records nothing, so a later
          // call tries again.
          task = LoaderRegistry.createLoader(scheme, this.handler, url);
          if (task != null) {
            this.networkExecutor.execute(task);
          }
        }
      } else {
        // A URL without a scheme is read with CachedFileLoadTask on the local executor.
        task = new CachedFileLoadTask(this.handler, url, context);
        this.localExecutor.execute(task);
      }

      if (task != null) {
        // Held weakly so the map does not keep tasks alive. Entries are only replaced, never
        // removed.
        this.pendingTasks.put(url, new WeakReference<ImageTask>(task));
      }

    }
  }
}
