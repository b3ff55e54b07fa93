// Stand-in for media3's ParsableByteArray.
package mediautil;

public class ByteArrayReader {
    public final byte[] data;
    public int position;

    public ByteArrayReader(byte[] data) {
        this.data = data;
    }

    /**
     * Counts to the array's end, not to a limit.
     */
    public int bytesLeft() {
        return data.length - position;
    }
}
