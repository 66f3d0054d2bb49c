package com.google.android.gms.internal.measurement;

public final class zzbo$zzc extends zzfd<zzbo$zzc, zzbo$zzc$zza> implements zzgq {
    static final zzbo$zzc zzf = new zzbo$zzc();
    private static volatile zzgx<zzbo$zzc> zzg;
    private int zzc;
    private String zzd;
    private String zze;

    private zzbo$zzc() {
        this.zzd = "";
        this.zze = "";
    }

    public final String zza() {
        return this.zzd;
    }

    public final String zzb() {
        return this.zze;
    }

    @Override
    protected final Object a(int i) {
        switch (ao.a[i - 1]) {
            case 1:
                return (new zzbo$zzc());
            case 2:
                return (new zzbo$zzc$zza((byte) 0));
            case 3:
                Object[] objs = new Object[] {"", "", ""};
                return (a(zzf, "", objs));
            case 4:
                return (zzf);
            case 5:
                zzgx parser;
                if ((parser = zzbo$zzc.zzg) == null) {
                    synchronized (zzbo$zzc.class) {
                        if ((parser = zzbo$zzc.zzg) == null) { parser = new zzfd$zza<>(zzf);
                            zzbo$zzc.zzg = parser;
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
        zzfd.a(zzbo$zzc.class, zzf);
    }


}
