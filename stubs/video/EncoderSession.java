// Stand-in for CameraX's VideoCapture, which rebuilds its pipeline on refresh.
package video;

public class EncoderSession {
    public Object activeEdge;
    public int refreshes;

    public void refresh() {
        refreshes++;
    }
}
