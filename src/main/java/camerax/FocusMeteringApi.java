/*
 * Thin operations over FocusMeteringAction.Builder for the channel handlers. There are two ways to
 * create a builder from a first metering point, three ways to change a builder in place, and
 * build, which produces the final action. A mode argument is passed unchanged to the CameraX call.
 */
package camerax;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

import webview.ApiRegistrar;

/**
 * camera_android_camerax's FocusMeteringActionBuilder api. A mode is a FocusMeteringAction flag.
 */
public class FocusMeteringApi {
    public final ApiRegistrar builder;

    public FocusMeteringApi(ApiRegistrar builder) {
        this.builder = builder;
    }

    public FocusMeteringAction.Builder pigeon_defaultConstructor(MeteringPoint point) {
        return new FocusMeteringAction.Builder(point);
    }

    public FocusMeteringAction.Builder withMode(MeteringPoint point, int mode) {
        return new FocusMeteringAction.Builder(point, mode);
    }

    /**
     * Changes the builder in place and returns nothing, so the handler's reply carries null.
     */
    public void addPoint(FocusMeteringAction.Builder pigeonInstance, MeteringPoint point) {
        pigeonInstance.addPoint(point);
    }

    public void addPointWithMode(FocusMeteringAction.Builder pigeonInstance, MeteringPoint point, int mode) {
        pigeonInstance.addPoint(point, mode);
    }

    public void disableAutoCancel(FocusMeteringAction.Builder pigeonInstance) {
        pigeonInstance.disableAutoCancel();
    }

    public FocusMeteringAction build(FocusMeteringAction.Builder pigeonInstance) {
        return pigeonInstance.build();
    }
}
