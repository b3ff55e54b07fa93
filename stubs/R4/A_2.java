// Stand-in for media3's Subtitle.
package R4;

public interface A_2 {
}
