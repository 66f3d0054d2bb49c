package polaris.ad.admob;

/**
 * One ad source of a slot, as the slot's remote-config text names it: unitId is its key (the ad unit id,
 * which also keys its loaded ad in the loader), name the source name (e.g. "adm", "fb_native_banner").
 */
public final class AdSource {
    public final String unitId;
    public final String name;

    public AdSource(String unitId, String name) {
        this.unitId = unitId;
        this.name = name;
    }
}
