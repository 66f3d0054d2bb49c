/*
 * Receives load results for the source at one index of the loader's source list and calls
 * loadByIndex with that index after both failure and success, so loading moves on either way. On
 * success the adapter is stored in loadedAds under that source's unit id and its images are
 * preloaded; open, close and click events are passed to the loader's listener when one is set.
 */
package polaris.ad.admob;

import android.content.Context;
import polaris.ad.imageloader.ImageLoader;

final class SourceLoadCallback implements AdLoadListener {
  private AdLoader2 loader;
  private int index;
  private Context context;

  public SourceLoadCallback(AdLoader2 loader, Context context, int index) {
    this.loader = loader;
    this.index = index;
    this.context = context;
  }

  @Override public final void onError(String message) {
    new StringBuilder("Load current source ").append(loader.sources.get(index).name)
        .append(" error : ")
        .append(message);
    loader.loadByIndex(context, index);
  }

  @Override public final void onLoaded(AdAdapter adapter) {
    loader.loadedAds.put(loader.sources.get(index).unitId, adapter);
    new StringBuilder().append(loader.tag)
        .append(" ad loaded ")
        .append(adapter.getSourceName())
        .append(" index: ")
        .append(index);
    // Icon and main image URLs go to the image preloader only when non-null, before loading moves
    // on.
    if (adapter.getIconImageUrl() != null) {
      new StringBuilder("preload ").append(adapter.getIconImageUrl());
      // Preloading uses the loader's appContext, not the context held by this callback.
      ImageLoader.getInstance().preload(loader.appContext, adapter.getIconImageUrl());
    }
    if (adapter.getMainImageUrl() != null) {
      new StringBuilder("preload ").append(adapter.getMainImageUrl());
      ImageLoader.getInstance().preload(loader.appContext, adapter.getMainImageUrl());
    }
    loader.loadByIndex(context, index);
  }

  /**
   * Unlike load results, these events do not advance loading, and they are dropped when the loader
   * has no listener.
   */
  @Override public final void onOpened(AdAdapter adapter) {
    if (loader.listener != null) {
      loader.listener.onOpened(adapter);
    }
  }

  @Override public final void onClosed(AdAdapter adapter) {
    if (loader.listener != null) {
      loader.listener.onClosed(adapter);
    }
  }

  @Override public final void onClicked(AdAdapter adapter) {
    if (loader.listener != null) {
      loader.listener.onClicked(adapter);
    }
  }
}
