// Stand-in for media3's AudioAttributes.
package a1;

public class f_2 {
}
