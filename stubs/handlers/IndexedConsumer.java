// Stand-in for an R8-merged lambda: kinds 2 and 3 drop a closing output surface from its processor,
// any other records an audio error on the recorder.
package handlers;

import functional.Callback;
import processing.OutputSurface;
import processing.SurfaceProcessor;
import video.RecorderState;

public class IndexedConsumer implements Callback<Object> {
    private final int kind;
    private final Object a;
    private final Object b;

    public IndexedConsumer(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void accept(Object value) {
        if (kind == 2 || kind == 3) {
            ((SurfaceProcessor) a).outputSurfaces.remove(b);
            ((OutputSurface) b).close();
        } else {
            ((RecorderState) a).audioError = (Throwable) value;
        }
    }
}
