// Stand-in for datatransport's ClientMetrics.Builder: b appNamespace, c window, d log source metrics, e global metrics.
package R4;

import java.util.List;

public class y_2 {
    public String b;
    public Object c;
    public List d;
    public Object e;
    public final int kind;

    public y_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public X2.a_2 a() {
        return new X2.a_2(c, d, e, b);
    }
}
