// Stand-in for Maps' IProjectionDelegate proxy.
package mapsdelegate;

import android.os.IBinder;
import com.google.android.gms.internal.maps.zza;

public class MapDelegateProxy extends zza {
    public MapDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }
}
