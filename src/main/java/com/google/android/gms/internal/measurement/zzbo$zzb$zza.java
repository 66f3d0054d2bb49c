package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

public final class zzbo$zzb$zza extends zzfd$zzb<zzbo$zzb, zzbo$zzb$zza> implements zzgq {

//Constructor
    private zzbo$zzb$zza() {
        super(zzbo$zzb.zzl);
    }

    public final int zza() {
        return ((zzbo$zzb) this.a).zzf();
    }

    public final zzbo$zza zza(int index) {
        return ((zzbo$zzb) this.a).zza(index);
    }

    public final zzbo$zzb$zza zza(int index, zzbo$zza$zza value) {
        if (b) {
            a();
            b = false;
        }
        zzbo$zzb.access$400((zzbo$zzb) this.a, index, (zzbo$zza) ((zzfd) value.zzu()));
        return this;
    }

    public final List<zzbj$zza> zzb() {
        return Collections.unmodifiableList(((zzbo$zzb) this.a).zzg());
    }

    public final zzbo$zzb$zza zzc() {
        if (b) {
            a();
            b = false;
        }
        zzbo$zzb.access$300((zzbo$zzb) this.a);
        return this;
    }



    zzbo$zzb$zza(byte marker) {
    this();
    }
}
