// Stand-in for media3's Format.Builder.
package formats;

public class FormatBuilder {
    public String sampleMimeType;
    public long subsampleOffsetUs = Long.MAX_VALUE;
}
