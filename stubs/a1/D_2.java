// Stand-in for media3's MediaMetadata.
package a1;

public class D_2 {
}
