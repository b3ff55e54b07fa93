// Stand-in for media3's MediaLoadData: a is its data type.
package t1;

public class B_2 {
    public final int a;

    public B_2(int dataType) {
        this.a = dataType;
    }
}
