// Stand-in for media3's CueGroup.
package c1;

public class c_2 {
}
