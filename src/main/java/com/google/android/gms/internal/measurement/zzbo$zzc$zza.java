package com.google.android.gms.internal.measurement;

public final class zzbo$zzc$zza extends zzfd$zzb<zzbo$zzc, zzbo$zzc$zza> implements zzgq {

//Constructor
    private zzbo$zzc$zza() {
        super(zzbo$zzc.zzf);
    }



    zzbo$zzc$zza(byte marker) {
    this();
    }
}
