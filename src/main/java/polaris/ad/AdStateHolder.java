/*
 * Builds an AdNetworkState seeded with a copy of AdLoader2.defaultNetworks and lets callers set
 * the Mopub and Facebook ids. resolveState then removes the Mopub networks when Mopub cannot be
 * used.
 */
package polaris.ad;

import java.util.HashSet;

import polaris.ad.admob.AdLoader2;

/**
 * Configuration helper for {@link AdNetworkState}
 */
public final class AdStateHolder
{
    private AdNetworkState state;

    public AdStateHolder() {
        state = new AdNetworkState();
        state.enabledNetworks = new HashSet<>(AdLoader2.defaultNetworks);
    }

    public final AdStateHolder withMopubAdUnitId(String mopubAdUnitId) {
        state.mopubAdUnitId = mopubAdUnitId;
        return this;
    }

    public final AdStateHolder withFacebookPlacementId(String facebookPlacementId) {
        state.facebookPlacementId = facebookPlacementId;
        return this;
    }

    /**
     * Call this after withMopubAdUnitId, because isMopubAvailable needs a non-empty unit id.
     * Without one, "mp", "mp_interstitial" and "mp_reward" are all removed.
     */
    public final AdNetworkState resolveState() {
        if (!state.isMopubAvailable()) {
            state.enabledNetworks.remove("mp");
            state.enabledNetworks.remove("mp_interstitial");
            state.enabledNetworks.remove("mp_reward");
        }
        return state;
    }
}
