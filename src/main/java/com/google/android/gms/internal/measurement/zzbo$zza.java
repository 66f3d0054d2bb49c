package com.google.android.gms.internal.measurement;

public final class zzbo$zza extends zzfd<zzbo$zza, zzbo$zza$zza> implements zzgq {
    static final zzbo$zza zzh = new zzbo$zza();
    private static volatile zzgx<zzbo$zza> zzi;
    int zzc;
    private boolean zze;
    private boolean zzf;
    private int zzg;
    String zzd = "";
    private zzbo$zza() { }

    // Stores the string field and sets its presence bit.
    static void access$300(zzbo$zza message, String value) {
        value.getClass();
        message.zzc |= 1;
        message.zzd = value;
    }

    public final String zza() {
        return this.zzd;
    }

    public final boolean zzb() {
        return this.zze;
    }

    public final boolean zzc() {
        return this.zzf;
    }

    public final boolean zzd() {
        return (this.zzc & 8) != 0;
    }

    public final int zze() {
        return this.zzg;
    }

    @Override
    protected final Object a(int num) {
        switch (ao.a[num - 1]) {
            case 1:
                return (new zzbo$zza());
            case 2:
                return (new zzbo$zza$zza((byte) 0));
            case 3:
                Object[] objs = new Object[] {"", "", "", "", ""};
                return (a(zzh, "", objs));
            case 4:
                return (zzh);
            case 5:
                zzgx parser;
                if ((parser = zzbo$zza.zzi) == null) {
                    synchronized (zzbo$zza.class) {
                        if ((parser = zzbo$zza.zzi) == null) { parser = new zzfd$zza<>(zzh);
                            zzbo$zza.zzi = parser;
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

    static  {
        zzfd.a(zzbo$zza.class, zzh);
    }


}
