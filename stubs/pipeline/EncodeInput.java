// Stand-in for CameraX's Image2JpegBytes.In.
package pipeline;

import capture.ImagePacket;

public class EncodeInput {
    public final ImagePacket packet;
    public final int quality;

    public EncodeInput(ImagePacket packet, int quality) {
        this.packet = packet;
        this.quality = quality;
    }
}
