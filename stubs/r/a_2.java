// Stand-in for AndroidX arch's Function.
package r;

public interface a_2 {
    Object apply_2(Object input);
}
