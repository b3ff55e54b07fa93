// Stand-in for Play services' IClientTelemetryService proxy.
package telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class TelemetryService {
    private final IBinder remote;

    public TelemetryService(IBinder remote) {
        this.remote = remote;
    }

    public Parcel zaa() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return data;
    }

    public void zad(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
