// Stand-in for CameraX's CameraCharacteristicsCompat.
package x;

import android.hardware.camera2.CameraCharacteristics;

public class j_2 {
    public final CameraCharacteristics characteristics;

    public j_2(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Object a(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
