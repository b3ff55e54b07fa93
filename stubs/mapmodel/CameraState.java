// Stand-in for Maps' VisibleRegion.
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.LatLng;

public class CameraState implements Parcelable {
    public static final Creator<CameraState> CREATOR = new Creator<CameraState>() {
        @Override
        public CameraState createFromParcel(Parcel in) {
            return new CameraState(read(in), read(in), read(in), read(in));
        }

        @Override
        public CameraState[] newArray(int size) {
            return new CameraState[size];
        }
    };
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;

    public CameraState(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
    }

    private static LatLng read(Parcel in) {
        return new LatLng(in.readDouble(), in.readDouble());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        for (LatLng point : new LatLng[] {nearLeft, nearRight, farLeft, farRight}) {
            out.writeDouble(point.latitude);
            out.writeDouble(point.longitude);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
