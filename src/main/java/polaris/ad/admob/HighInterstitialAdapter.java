package polaris.ad.admob;

/**
 * Same load and show behaviour as the parent class. Only the reported source name differs.
 */
public final class HighInterstitialAdapter extends AdmobInterstitialAdapter {
    private String adUnitId2;

    public HighInterstitialAdapter(String adUnitId, String placement) {
        super(adUnitId, placement);
        adUnitId2 = adUnitId;
        timeout = 20000L;
    }

    @Override
    public final String getSourceName() {
        return "ab_interstitial_h";
    }
}
