package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzbo$zzb extends zzfd<zzbo$zzb, zzbo$zzb$zza> implements zzgq {
    static final zzbo$zzb zzl = new zzbo$zzb();
    private static volatile zzgx<zzbo$zzb> zzm;
    private boolean zzk;
    private int zzc;
    private String zzj;
    zzfl<zzbo$zza> zzh;
    private String zze;
    private zzfl<zzbo$zzc> zzg;
    private long zzd;
    zzfl<zzbj$zza> zzi;
    private int zzf;

    static {
        zzfd.a(zzbo$zzb.class, zzl);
    }

    private zzbo$zzb() {
        this.zze = "";
        this.zzg = du.b();
        this.zzh = du.b();
        this.zzi = du.b();
        this.zzj = "";
    }

    // Replaces the zzbj$zza list with an empty one.
    static void access$300(zzbo$zzb message) {
        message.zzi = du.b();
    }

    // Replaces the element at index, copying the list first if it is not modifiable.
    static void access$400(zzbo$zzb message, int index, zzbo$zza value) {
        value.getClass();
        if (!message.zzh.zza()) {
            message.zzh = zzfd.a(message.zzh);
        }
        message.zzh.set(index, value);
    }

    public static zzbo$zzb$zza zzi() {
        return (zzbo$zzb$zza) zzl.c();
    }

    public static zzbo$zzb zzj() {
        return zzl;
    }

    @Override
    protected final Object a(int i) {
        switch (ao.a[i - 1]) {
            case 1:
                return (new zzbo$zzb());
            case 2:
                return (new zzbo$zzb$zza((byte) 0));
            case 3:
                Object[] objs = new Object[] {"", "", "", "", "", zzbo$zzc.class, "", zzbo$zza.class, "", zzbj$zza.class, "", ""};
                return (a(zzl, "", objs));
            case 4:
                return (zzl);
            case 5:
                zzgx parser;
                if ((parser = zzbo$zzb.zzm) == null) {
                    synchronized (zzbo$zzb.class) {
                        if ((parser = zzbo$zzb.zzm) == null) { parser = new zzfd$zza<>(zzl);
                            zzbo$zzb.zzm = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return ((byte) 1);
            case 7:
                return (null);
        }
        throw new UnsupportedOperationException();
    }

    public final zzbo$zza zza(int index) {
        return this.zzh.get(index);
    }

    public final boolean zza() {
        return (this.zzc & 1) != 0;
    }

    public final long zzb() {
        return this.zzd;
    }

    public final boolean zzc() {
        return (this.zzc & 2) != 0;
    }

    public final String zzd() {
        return this.zze;
    }

    public final List<zzbo$zzc> zze() {
        return this.zzg;
    }

    public final int zzf() {
        return this.zzh.size();
    }

    public final List<zzbj$zza> zzg() {
        return this.zzi;
    }

    public final boolean zzh() {
        return this.zzk;
    }
}
