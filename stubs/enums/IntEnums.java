// Stand-in for CameraX's AE mode lookup: the preferred mode if the camera has it, else ON, else OFF.
package enums;

public class IntEnums {
    public static int resolve(Object characteristics, int preferredMode) {
        int fallback = 0;
        for (int mode : (int[]) characteristics) {
            if (mode == preferredMode) {
                return mode;
            }
            if (mode == 1) {
                fallback = 1;
            }
        }
        return fallback;
    }
}
