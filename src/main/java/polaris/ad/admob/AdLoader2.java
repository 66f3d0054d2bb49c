package polaris.ad.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import polaris.analytics.AdAnalytics;
import polaris.downloader.utils.RemoteConfigHolder;

/**
 * The loader of one ad slot (one instance per slot name). The slot's sources come from its
 * remote-config text; a load tries them one after another, each through its own adapter, until one
 * delivers an ad, which then waits in the loader until a caller takes it. Every adapter gets the
 * slot as its placement, so getPlacement() of a delivered ad is its slot.
 */
public final class AdLoader2 {
  /** Every network id the app knows; AdStateHolder starts from these. */
  public static final Collection<String> defaultNetworks = Arrays.asList(
      "adm", "adm_m", "adm_h", "adm_reward", "ab_banner", "ab_interstitial", "ab_interstitial_h",
      "ab_interstitial_m", "fb", "fb_interstitial", "fb_native_banner", "mp", "mp_interstitial",
      "mp_reward");

  private static final Map<String, AdLoader2> loaders = new HashMap<>();
  /** The event each shown ad logs when its network reports a click. */
  private static final Map<AdAdapter, String> clickEvents = new WeakHashMap<>();
  private static final AdSourceProvider sourceProvider = new RemoteConfigSourceProvider();
  private static final Handler handler = new Handler(Looper.getMainLooper());

  /** Who hears about this load: its onLoaded once per loadAd, then opens, closes and clicks. */
  AdLoadListener listener;
  /** Whether the listener has had its onLoaded for the current loadAd. */
  boolean returned;
  String tag;
  List<AdSource> sources = new ArrayList<>();
  /** Delivered ads, by their source's key, until taken. */
  Map<String, AdAdapter> loadedAds = new HashMap<>();
  Context appContext;
  private final String slot;
  /** The position in sources being loaded, or -1 when no load runs. */
  private int loadingIndex = -1;

  private AdLoader2(String slot, Context context) {
    this.slot = slot;
    this.tag = "AdLoader2[" + slot + "]";
    this.appContext = context.getApplicationContext();
  }

  public static synchronized AdLoader2 get(String slot, Context context) {
    AdLoader2 loader = loaders.get(slot);
    if (loader == null) {
      loader = new AdLoader2(slot, context);
      loaders.put(slot, loader);
    }
    return loader;
  }

  /**
   * Takes the first ready ad, slot by slot in the order given, whose source is one of
   * allowedSources; null when there is none.
   */
  public static AdAdapter getFromSlots(Context context, List<String> allowedSources, String... slots) {
    for (String slot : slots) {
      AdAdapter ad = get(slot, context).takeAd(allowedSources);
      if (ad != null) {
        return ad;
      }
    }
    return null;
  }

  /** Stores the event a shown ad logs when it is clicked. */
  public static void recordClick(AdAdapter ad, String event) {
    synchronized (clickEvents) {
      clickEvents.put(ad, event);
    }
  }

  /** The network reported a click on the ad: logs the event recordClick stored for it. */
  public static void notifyClicked(AdAdapter ad) {
    String event;
    synchronized (clickEvents) {
      event = clickEvents.get(ad);
    }
    if (event != null) {
      AdAnalytics.getInstance().logAdEvent(ad, event);
    }
  }

  /** Takes this slot's first ready ad, in the order of its sources; null when there is none. */
  public AdAdapter getCachedAd() {
    return takeAd(null);
  }

  /**
   * Loads an ad in the background, to be taken later (nothing when one already waits here). A
   * caller waiting on loadAd keeps its listener.
   */
  public void preload(Context context) {
    if (!hasCachedAd()) {
      loadByIndex(context, -1);
    }
  }

  /**
   * Loads an ad; the listener's onLoaded runs once an ad is ready. When one already waits here,
   * nothing is loaded and onLoaded runs soon, with null. A load already running goes on and serves
   * this listener too.
   */
  public void loadAd(Context context, AdLoadListener listener) {
    this.listener = listener;
    returned = false;
    if (hasCachedAd()) {
      handler.post(new CacheReturnTask(this));
      return;
    }
    loadByIndex(context, -1);
  }

  boolean hasCachedAd() {
    for (AdAdapter ad : loadedAds.values()) {
      if (ad.isReady()) {
        return true;
      }
    }
    return false;
  }

  void onCacheReturn() {
    returned = true;
  }

  /**
   * The source at finishedIndex has answered (-1: a load starts). If it delivered an ad the load
   * ends and the listener hears of it; otherwise the next source is tried. An answer from a source
   * the load has already left behind (a late one after TIME_OUT) changes nothing here.
   */
  void loadByIndex(Context context, int finishedIndex) {
    if (finishedIndex != loadingIndex) {
      return;
    }
    if (finishedIndex < 0) {
      if (sourceProvider.isReady()) {
        sources = sourceProvider.getSources(RemoteConfigHolder.getString(slot));
      }
    } else {
      AdAdapter loaded = loadedAds.get(sources.get(finishedIndex).unitId);
      if (loaded != null && loaded.isReady()) {
        loadingIndex = -1;
        if (listener != null && !returned) {
          returned = true;
          listener.onLoaded(loaded);
        }
        return;
      }
    }
    int next = finishedIndex + 1;
    if (next >= sources.size()) {
      loadingIndex = -1;
      return;
    }
    loadingIndex = next;
    AdSource source = sources.get(next);
    AdAdapter adapter = createAdapter(source.name, source.unitId);
    if (adapter == null) {
      loadByIndex(context, next);
      return;
    }
    adapter.loadAd(context, new SourceLoadCallback(this, context, next));
  }

  private AdAdapter takeAd(List<String> allowedSources) {
    for (AdSource source : sources) {
      AdAdapter ad = loadedAds.get(source.unitId);
      if (ad != null && ad.isReady()
          && (allowedSources == null || allowedSources.contains(ad.getSourceName()))) {
        loadedAds.remove(source.unitId);
        return ad;
      }
    }
    return null;
  }

  /** A new adapter for the source, loading for this slot; null for a source with no adapter. */
  private AdAdapter createAdapter(String sourceName, String unitId) {
    switch (sourceName) {
      case "adm":
        return new AdmobNativeAd(slot, unitId);
      case "adm_m":
        return new AdmobMediumNativeAd(slot, unitId);
      case "adm_h":
        return new AdmobHighNativeAd(slot, unitId);
      case "adm_reward":
        return new AdmobRewardedAd(slot, unitId);
      case "ab_banner":
        return new AdmobBannerAdapter(unitId, AdSize.BANNER, slot);
      case "ab_interstitial":
        return new AdmobInterstitialAdapter(unitId, slot);
      case "ab_interstitial_h":
        return new HighInterstitialAdapter(unitId, slot);
      case "ab_interstitial_m":
        return new MidInterstitialAdapter(unitId, slot);
      case "fb":
        return new FacebookNativeAd(slot, unitId);
      case "fb_native_banner":
        return new NativeBannerProvider(slot, unitId);
      case "fb_interstitial":
        return new FacebookInterstitialAd(slot, unitId);
      case "mp":
        return new MopubNativeAdapter(unitId, slot);
      default:
        return null;
    }
  }
}
