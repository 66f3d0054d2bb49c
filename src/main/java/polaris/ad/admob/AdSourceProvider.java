package polaris.ad.admob;

import androidx.core.b_2;
import java.util.List;

public interface AdSourceProvider {

  boolean isReady();

  /**
   * Takes the remote config text and returns the sources to load from.
   */
  List<b_2> getSources(String remoteConfig);
}
