/*
 * An AdmobNativeAd that behaves the same but reports the source name "adm_m".
 */
package polaris.ad.admob;

public final class AdmobMediumNativeAd extends AdmobNativeAd {

    public AdmobMediumNativeAd(String placement, String adUnit) {
        super(placement, adUnit);
    }

    @Override
    public final String getSourceName() {
        return "adm_m";
    }
}
