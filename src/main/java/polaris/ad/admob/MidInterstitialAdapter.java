package polaris.ad.admob;

/**
 * Same load and show behaviour as the parent class. Only the reported source name differs.
 */
public final class MidInterstitialAdapter extends AdmobInterstitialAdapter {
    private String adUnitId3;

    public MidInterstitialAdapter(String adUnitId, String placement) {
        super(adUnitId, placement);
        adUnitId3 = adUnitId;
        timeout = 20000L;
    }

    @Override
    public final String getSourceName() {
        return "ab_interstitial_m";
    }
}
