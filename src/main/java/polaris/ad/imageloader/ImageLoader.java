package polaris.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import polaris.ad.AdUtils;
import polaris.ad.imageloader.widget.BaseLazyLoadImageView;

/**
 * The ImageLoader class is used to load image resources(cache bitmap or network uri) into
 * BaseLazyLoadImageView components. Fetching runs in background threads and the results are
 * delivered through a handler. Views are held by weak references so they can be reclaimed.
 *
 */
public final class ImageLoader implements Handler.Callback {

  /**
   * The Handler made in the constructor uses the looper of the thread that first calls
   * getInstance. Delivery to views happens on that thread, which must have a looper.
   */
  private static ImageLoader instance;
  /**
   * Handler used when dealing with loading bitmap resources. It is used to notify the main
   * thread when loading bitmap resources in background thread.
   */
  private Handler handler;

  /**
   * ImageFetcher loads cache bitmap resources or network uri and caches current load
   * request for avoiding unnecessary repeatedly load events.
   */
  private ImageFetcher fetcher;
  /**
   * Cache bitmap resources in memory, in order to show them when the ImageLoader loads the same
   * image resource again(avoiding resource loading repeatedly).
   */
  private BitmapPool bitmapPool;

  /**
   * Mapping the uri to interesting view component(s). Deposit the view components which are
   * interested in the corresponding image uri into the hashSet.
   */
  private HashMap<String, HashSet<WeakReference<BaseLazyLoadImageView>>> viewsByUrl;

  private HashSet<String> loadingUrls = new HashSet<String>();

  private boolean paused = false;

  private ImageLoader() {
    bitmapPool = BitmapPool.getInstance();
    viewsByUrl = new HashMap<String, HashSet<WeakReference<BaseLazyLoadImageView>>>();
    handler = new Handler(this);
    fetcher = new ImageFetcher(handler);
  }

  /**
   * Returns the lazily created singleton instance.
   */
  public synchronized static ImageLoader getInstance() {
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }

  /**
   * Fetches the image unless it is already cached in the local file system.
   *
   */

  public final void preload(Context context, String imageUrl) {
    // Fetches only when AdUtils.isCached returns false. With no view registered for the
    // URL, handleMessage recycles the loaded bitmap.
    if (imageUrl != null && !AdUtils.isCached(context, imageUrl)) {
      // The image has not been cached in local file system.
      fetcher.fetch(context.getApplicationContext(), imageUrl);
    }
  }

  /**
   * Load the image resources by URI. If the bitmap is found in bitmapPool it is bound to the view
   * at once. Otherwise the view is registered for the URI, shows its placeholder and the image
   * is fetched.
   *
   */
  public final void load(BaseLazyLoadImageView view, String imageUrl) {
    // Judge whether needs re-load image
    boolean imageNeedsReload = true;
    // imageUrl must not be null, because the pool's get throws on a null key. On a hit, the view
    // gets the bitmap with no placeholder and no fetch.
    Bitmap bitmap = bitmapPool.get(imageUrl);
    if (bitmap != null) {
      view.setBitmap(bitmap, imageUrl);
      imageNeedsReload = false;
    }

    if (!imageNeedsReload) {
      return;
    }

    // Deposit the view component (calling load
    // function) and image uri into mapping table.
    synchronized (viewsByUrl) {
      // A view is registered at most once per URL, compared by identity. Cleared references met
      // before a match are pruned. A view reused for another URL stays registered under the old
      // one as well.
      if (viewsByUrl.containsKey(imageUrl)) {
        HashSet<WeakReference<BaseLazyLoadImageView>> viewRefs = viewsByUrl.get(imageUrl);
        Iterator<WeakReference<BaseLazyLoadImageView>> iterator = viewRefs.iterator();
        boolean alreadyRegistered = false;
        while (iterator.hasNext()) {
          BaseLazyLoadImageView imageView = iterator.next().get();
          if (imageView == null) {
            iterator.remove();
          } else if (view == imageView) {
            alreadyRegistered = true;
            break;
          }
        }
        if (!alreadyRegistered) {
          viewRefs.add(new WeakReference<BaseLazyLoadImageView>(view));
        }
      } else {
        HashSet<WeakReference<BaseLazyLoadImageView>> viewRefs = new HashSet<WeakReference<BaseLazyLoadImageView>>();
        // Weak reference
        viewRefs.add(new WeakReference<BaseLazyLoadImageView>(view));
        viewsByUrl.put(imageUrl, viewRefs);
      }
    }

    // Show placeholder at this moment.
    view.showPlaceholder();

    // Put a request into ImageFetcher
    fetcher.fetch(view.getContext().getApplicationContext(), imageUrl);
  }

  public final HashSet<String> getLoadingUrls() {
    return loadingUrls;
  }

  /**
   * Handles a loaded bitmap: hands it to the view component(s) waiting for its URI, puts it into
   * BitmapPool if any view took it and recycles it otherwise.
   */
  @Override public final boolean handleMessage(Message msg) {
    // Only what 1000 from ImageTask is handled here. Other messages return false and are left to
    // the caller.
    if (msg.what == 1000) {
      //Get bitmap from msg.
      Bitmap bitmap = (Bitmap) msg.obj;
      // Check the bitmap.
      if (bitmap != null && !bitmap.isRecycled()) {
        Bundle data = msg.getData();
        String url = data.getString("url");

        // Bind bitmap to interesting view component(s).
        boolean bitmapAlreadyInUse = false;
        // The URL's set is emptied whether or not a view took the bitmap, and the empty set stays
        // in the map. applyBitmap receives the URL and returns whether the bitmap was taken.
        synchronized (viewsByUrl) {
          if (viewsByUrl.containsKey(url)) {
            HashSet<WeakReference<BaseLazyLoadImageView>> viewRefs = viewsByUrl.get(url);
            Iterator<WeakReference<BaseLazyLoadImageView>> iterator = viewRefs.iterator();
            while (iterator.hasNext()) {
              BaseLazyLoadImageView imageView = iterator.next().get();
              if (imageView != null && imageView.applyBitmap(bitmap, url)) {
                bitmapAlreadyInUse = true;
              }
              iterator.remove();
            }
          }
        }

        // The pool keeps a bitmap only if some view took it. Otherwise it is recycled at once.
        // Bitmaps the pool later evicts are not recycled by LruCache.
        if (bitmapAlreadyInUse) {
          // Deposit the bitmap into application scope after binding it.
          bitmapPool.put(url, bitmap);
          bitmapPool.pooledBitmaps.add(new WeakReference<Bitmap>(bitmap));
        } else {
          // Release bitmap.
          bitmap.recycle();
        }
      }
      // Returns true for what 1000 even when the bitmap was null or already recycled.
      return true;
    }
    return false;
  }
}
