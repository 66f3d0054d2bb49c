/*
 * Once MoPub SDK initialization finishes, grants personal-information consent through its manager
 * and logs an analytics event recording the initialization.
 */
package polaris.ad.admob;

import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import polaris.analytics.AdAnalytics;

final class MoPubInitializer implements SdkInitializationListener {
  @Override public final void onInitializationFinished() {
    MoPub.getPersonalInformationManager().grantConsent();
    AdAnalytics.getInstance().logEvent(new String[]{"initMopub", "true"});
  }
}
