package polaris.ad.admob;

/**
 * AdapterBase for the adapters that take the slot first: (placement, adUnitId).
 */
public abstract class AdProvider extends AdapterBase {
    public AdProvider(String placement, String adUnitId) {
        super(adUnitId, placement);
    }
}
