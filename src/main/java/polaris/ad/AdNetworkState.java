package polaris.ad;

import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;

import java.util.Set;

/**
 * Holds the enabled ad networks and the ids used to load their ads
 */
public final class AdNetworkState
{
    /**
     * Package-private; built by AdStateHolder.
     */
    AdNetworkState() {
    }

    /**
     * Returns true when Facebook Audience Network SDK is available at runtime, and one of the
     * network ids "fb", "fb_interstitial" or "fb_native_banner" is enabled
     */
    public final boolean isFacebookAvailable() {
        boolean enabled = false;
        try {
            // Naming the class through a class literal throws NoClassDefFoundError when the SDK is
            // absent. That is an Error, so only the Throwable catch below handles it and returns
            // false.
            Class<?> clazz = Class.forName(AudienceNetworkAds.class.getName());
            if (clazz != null) {
                // A null enabledNetworks throws here, is caught, and the method gives false.
                enabled = enabledNetworks.contains("fb")
                        || enabledNetworks.contains("fb_interstitial")
                        || enabledNetworks.contains("fb_native_banner");
            }
        } catch (Throwable e) {
        }
        return enabled;
    }

    /**
     * Returns true when Mopub SDK is available at runtime, a Mopub ad unit id is set, and one of
     * the network ids "mp" or "mp_interstitial" is enabled
     */
    public final boolean isMopubAvailable() {
        try {
            Class<?> mopub = Class.forName(MoPub.class.getName());
            new StringBuilder("mopub != null   ").append(mopub != null).append("   ").append(mopubAdUnitId)
                    .append("  ").append(enabledNetworks.contains("mp")).append("   ")
                    .append(enabledNetworks.contains("mp_interstitial"));
            // An empty or null ad unit id counts as unavailable even when the SDK is present.
            if (mopub != null && !TextUtils.isEmpty(mopubAdUnitId)) {
                return enabledNetworks.contains("mp") ||
                        enabledNetworks.contains("mp_interstitial");
            }
        } catch (Throwable e) {
            new StringBuilder("mopub = null   ").append(e.getMessage());
        }
        return false;
    }

    /**
     * Set of Ad Network Ids that are enabled.
     */
    public Set<String> enabledNetworks;

    public String facebookPlacementId;

    public String mopubAdUnitId;
}
