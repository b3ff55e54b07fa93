// Stand-in for Play services' RemoteCall.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface w_2 {
    void accept(Object client, Object completionSource) throws RemoteException;
}
