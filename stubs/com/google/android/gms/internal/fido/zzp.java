// Stand-in for the FIDO2 GmsClient.
package com.google.android.gms.internal.fido;

import com.google.android.gms.common.internal.f_2;

public class zzp extends f_2 {
    public zzp(zzs service) {
        super(service);
    }
}
