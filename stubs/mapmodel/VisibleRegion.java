// Stand-in for Maps' VisibleRegion: the near-left, near-right, far-left and far-right corners.
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.LatLng;

public class VisibleRegion implements Parcelable {
    public static final Creator<VisibleRegion> CREATOR = new Creator<VisibleRegion>() {
        @Override
        public VisibleRegion createFromParcel(Parcel in) {
            LatLng[] corners = new LatLng[4];
            for (int i = 0; i < 4; i++) {
                corners[i] = new LatLng(in.readDouble(), in.readDouble());
            }
            return new VisibleRegion(corners);
        }

        @Override
        public VisibleRegion[] newArray(int size) {
            return new VisibleRegion[size];
        }
    };
    public final LatLng[] corners;

    /**
     * Holds no latLngBounds, which Maps' VisibleRegion takes as a fifth argument.
     */
    public VisibleRegion(LatLng... corners) {
        this.corners = corners;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        for (LatLng corner : corners) {
            out.writeDouble(corner.latitude);
            out.writeDouble(corner.longitude);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
