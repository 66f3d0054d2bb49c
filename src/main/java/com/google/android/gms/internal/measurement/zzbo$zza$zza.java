package com.google.android.gms.internal.measurement;

public final class zzbo$zza$zza extends zzfd$zzb<zzbo$zza, zzbo$zza$zza> implements zzgq {
//Constructor
    private zzbo$zza$zza() {
        super(zzbo$zza.zzh);
    }

    public final zzbo$zza$zza zza(String value) {
        if (b) {
            a();
            b = false;
        }
        zzbo$zza.access$300((zzbo$zza) this.a, value);
        return this;
    }

    public final String zza() {
        return ((zzbo$zza) this.a).zza();
    }

    public final boolean zzb() {
        return ((zzbo$zza) this.a).zzb();
    }

    public final boolean zzc() {
        return ((zzbo$zza) this.a).zzc();
    }

    public final boolean zzd() {
        return ((zzbo$zza) this.a).zzd();
    }

    public final int zze() {
        return ((zzbo$zza) this.a).zze();
    }


    zzbo$zza$zza(byte marker) {
    this();
    }
}
