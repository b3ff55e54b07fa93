// Stand-in for media3's Format.
package media;

public final class Format {
}
