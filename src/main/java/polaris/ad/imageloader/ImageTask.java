package polaris.ad.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Base class for the tasks and particular tasks (CachedFileLoadTask and NetworkLoadTask) implements
 * this class by implementing their own methods used to get original bitmap. When the URL has
 * the query parameter circle=true the bitmap is turned into a circle with
 * CircleBitmapUtils.toCircle. Notify the handler when loading bitmap completes.
 *
 */
public abstract class ImageTask implements Runnable {


  // Handler that receives the loaded bitmap.
  private Handler handler;
  

  // URL of task.
  public String url;

  // Task's state
  private int state = 0;

  public ImageTask() {
  }

  public ImageTask(Handler handler, String url) {
    this.url = url;

    this.handler = handler;
  }

  public final void setHandler(Handler handler) {
    this.handler = handler;
  }
  /**
   * Whether the task has complete loading and rendering operations
   */
  public final boolean isFinished() {
    // state is 0 before run, 1 while running and 2 afterwards. Only 2 counts as finished.
    return state == 2;
  }

  /**
   * Runs on an executor thread. Returning null means no message is sent.
   */
  protected abstract Bitmap decodeBitmap(String url);

  /**
   * Implements the method and uses handler to notify the interesting view component(s) in the
   * main thread to update views. The status will be changed to finished and then uses handler
   * to notify the main thread.
   */
  @Override public void run() {
    // Mark task is running at this moment
    state = 1;
    // Get original bitmap
    // Get targeted bitmap
    Bitmap bitmap = null;
    try {
      bitmap = decodeBitmap(url);

      // Only the exact query value circle=true triggers this. The original bitmap is recycled once
      // the circular copy exists.
      if (bitmap != null && "true".equals(Uri.parse(url).getQueryParameter("circle"))) {
        Bitmap circleBitmap = CircleBitmapUtils.toCircle(bitmap);
        // Release original bitmap
        bitmap.recycle();
        bitmap = circleBitmap;
      }
    } catch (OutOfMemoryError e) {
      // An OutOfMemoryError while decoding leaves bitmap null and nothing is sent. One inside
      // toCircle leaves the original bitmap, which is then sent uncircled.
      System.gc();
    }

    if (bitmap != null) {
      // The what value 1000 and the "url" key are what ImageLoader.handleMessage reads.
      Message msg = new Message();
      Bundle data = new Bundle();
      data.putString("url", url);
      msg.setData(data);
      msg.obj = bitmap;
      msg.what = 1000;
      // Notify the interesting view component(s).
      this.handler.sendMessage(msg);
    }
    // Set after sending, and also after failure, so a URL whose load failed can be fetched again.
    state = 2;
  }
}
