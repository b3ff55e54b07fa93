// Stand-in for the FIDO2 service proxy: answers with the PendingIntent that opens the FIDO screen.
package com.google.android.gms.internal.fido;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import credentialapi.ResultCallback;
import credentialmodel.CredentialOptions;

public class zzs {
    private final Context context;

    public zzs(Context context) {
        this.context = context;
    }

    public void zzc(ResultCallback callback, CredentialOptions options) {
        Intent intent = new Intent("com.google.android.gms.fido.fido2.api.REGISTER").putExtra("challenge", options.challenge);
        callback.zzb(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }
}
