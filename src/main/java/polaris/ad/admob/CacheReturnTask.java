/*
 * When run, hands a cached ad to the loader's listener by calling onLoaded with null, unless there
 * is no listener or the loader has already returned.
 */
package polaris.ad.admob;

final class CacheReturnTask implements Runnable {
  private AdLoader2 loader;

  CacheReturnTask(AdLoader2 loader) {
    this.loader = loader;
  }

  @Override public final void run() {
    if (loader.listener != null) {
      if (!loader.returned) {
        new StringBuilder().append(loader.tag).append(" cache return to ").append(loader.listener);
        // Without a cached ad nothing is delivered; onCacheReturn runs before the listener hears
        // of it.
        if (loader.hasCachedAd()) {
          loader.onCacheReturn();
          loader.listener.onLoaded(null);
        }
      } else {
        new StringBuilder().append(loader.tag).append(" already returned");
      }
    }
  }
}
