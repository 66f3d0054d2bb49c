/*
 * An AdMob interstitial that differs from its parent only in the source name it reports,
 * ab_interstitial_h; it sets the same 20000 timeout.
 */
package polaris.ad.admob;

public final class HighInterstitialAdapter extends AdmobInterstitialAdapter {
    private String unitId;

    public HighInterstitialAdapter(String adUnitId, String placement) {
        super(adUnitId, placement);
        unitId = adUnitId;
        timeout = 20000L;
    }

    @Override
    public final String getSourceName() {
        return "ab_interstitial_h";
    }
}
