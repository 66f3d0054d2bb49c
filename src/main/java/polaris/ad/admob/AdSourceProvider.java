/*
 * Contract for reporting readiness and producing ad sources from a remote config string.
 */
package polaris.ad.admob;

import java.util.List;

public interface AdSourceProvider {

  boolean isReady();

  List<AdSource> getSources(String remoteConfig);
}
