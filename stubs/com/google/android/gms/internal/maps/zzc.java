// Stand-in for the Maps parcel helper.
package com.google.android.gms.internal.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class zzc {
    public static <T extends Parcelable> T zza(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
