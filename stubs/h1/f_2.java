// Stand-in for media3's DecoderCounters: g droppedBufferCount, e renderedOutputBufferCount.
package h1;

public class f_2 {
    public int g;
    public int e;
}
