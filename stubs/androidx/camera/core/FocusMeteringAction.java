// Stand-in for CameraX's FocusMeteringAction: the metering points for each mode, and auto-cancel.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 2;
    public static final int FLAG_AWB = 4;

    public final List<MeteringPoint> pointsAf;
    public final List<MeteringPoint> pointsAe;
    public final List<MeteringPoint> pointsAwb;
    /**
     * This is only a flag; CameraX keeps an auto-cancel duration, 5 seconds by default, and treats
     * zero as disabled.
     */
    public final boolean autoCancel;

    FocusMeteringAction(Builder builder) {
        pointsAf = new ArrayList<>(builder.pointsAf);
        pointsAe = new ArrayList<>(builder.pointsAe);
        pointsAwb = new ArrayList<>(builder.pointsAwb);
        autoCancel = builder.autoCancel;
    }

    public static class Builder {
        final List<MeteringPoint> pointsAf = new ArrayList<>();
        final List<MeteringPoint> pointsAe = new ArrayList<>();
        final List<MeteringPoint> pointsAwb = new ArrayList<>();
        boolean autoCancel = true;

        public Builder(MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        public Builder(MeteringPoint point, int mode) {
            addPoint(point, mode);
        }

        public Builder addPoint(MeteringPoint point) {
            return addPoint(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        /**
         * This checks neither point nor mode, so mode 0 adds nothing; CameraX rejects a null point
         * or a mode outside 1 to 7 with IllegalArgumentException.
         */
        public Builder addPoint(MeteringPoint point, int mode) {
            if ((mode & FLAG_AF) != 0) {
                pointsAf.add(point);
            }
            if ((mode & FLAG_AE) != 0) {
                pointsAe.add(point);
            }
            if ((mode & FLAG_AWB) != 0) {
                pointsAwb.add(point);
            }
            return this;
        }

        public Builder disableAutoCancel() {
            autoCancel = false;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
