// Stand-in for Play services' TelemetryData.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class x_2 implements Parcelable {
    public final int version;

    public x_2(int version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes one int, without Play services' SafeParcel header.
        out.writeInt(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
