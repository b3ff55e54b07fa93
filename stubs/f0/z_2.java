// Stand-in for CameraX video's Recorder: r the rational its times are scaled by.
package f0;

import android.util.Rational;

public class z_2 {
    public final Rational r;

    public z_2(Rational rational) {
        this.r = rational;
    }
}
