// Stand-in for CameraX's AsyncFunction.
package M;

public interface a_2 {
    b4.c_2 apply(Object input);
}
