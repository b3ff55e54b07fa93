// Stand-in for RecyclerView's ChildHelper.Bucket: a bit set printed in binary.
package layoutsupport;

public class Bucket {
    public final int kind;
    public long data;

    public Bucket(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return Long.toBinaryString(data);
    }
}
