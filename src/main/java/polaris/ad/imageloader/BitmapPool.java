package polaris.ad.imageloader;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Used to cache bitmap resources in memory, sized in kilobytes.
 * Maintain two data structures: 1.the LRU map: store bitmap resources. 2.HashSet<WeakReference<Bitmap>>
 * holding weak references to the bitmaps put into the pool.
 *
 */
public final class BitmapPool extends LruCache<String, Bitmap> {

  private static BitmapPool instance;
  /**
   * Weak references to the bitmaps put into the pool.
   */
  HashSet<WeakReference<Bitmap>> pooledBitmaps;

  public BitmapPool() {
    pooledBitmaps = new HashSet<WeakReference<Bitmap>>();
  }

  /**
   * Returns the lazily created shared instance.
   */
  public static BitmapPool getInstance() {
    if (instance == null) {
      instance = new BitmapPool();
    }
    return instance;
  }

  /**
   * Size in kilobytes, truncated, so bitmaps under 1 KB count as 0. A 400x300 ARGB_8888 bitmap is
   * 480000 bytes, or 468 KB, so about 8 fit in 4096.
   */
  @SuppressLint("NewApi") @Override protected final int sizeOf(Bitmap value) {
    int bytes;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
      // Before HONEYCOMB_MR1, 4 bytes per pixel is assumed, because getByteCount is unavailable
      // there.
      bytes = value.getWidth() * value.getHeight() << 2;
    } else {
      bytes = value.getByteCount();
    }
    return bytes / 1024;
  }
}
