package polaris.ad.admob;


import java.util.ArrayList;
import java.util.List;

import polaris.downloader.utils.RemoteConfigHolder;

/**
 * Reads a slot's remote-config text: its sources in the order they are tried, separated by commas,
 * each a source name with an optional ":" and ad unit id, e.g. "fb,adm_m:unit-id". A source
 * without an ad unit id uses its name in its place.
 */
final class RemoteConfigSourceProvider implements AdSourceProvider {

  @Override public final boolean isReady() {
    return RemoteConfigHolder.isReady();
  }

  @Override public final List<AdSource> getSources(String remoteConfig) {
    List<AdSource> sources = new ArrayList<>();
    for (String entry : remoteConfig.split(",")) {
      entry = entry.trim();
      if (entry.isEmpty()) {
        continue;
      }
      int colon = entry.indexOf(':');
      String name = colon < 0 ? entry : entry.substring(0, colon).trim();
      String unitId = colon < 0 ? entry : entry.substring(colon + 1).trim();
      sources.add(new AdSource(unitId, name));
    }
    return sources;
  }
}
