/*
 * An AdmobNativeAd that behaves the same but reports the source name "adm_h".
 */
package polaris.ad.admob;

public final class AdmobHighNativeAd extends AdmobNativeAd{

    public AdmobHighNativeAd(String placement, String adUnit) {
        super(placement, adUnit);
    }

    @Override
    public final String getSourceName() {
        return "adm_h";
    }
}
