package androidx.core;

/**
 * One ad source of a slot, as the slot's remote-config text names it: a is its key (the ad unit id,
 * which also keys its loaded ad in the loader), b the source name (e.g. "adm", "fb_native_banner").
 */
public final class b_2 {
    public final String a;
    public final String b;

    public b_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
