// Stand-in for CameraX's ImageAnalysisNonBlockingAnalyzer: the cached image and its analyzer.
package camera;

import java.util.function.Consumer;

public class PendingRequestQueue {
    public final Object lock = new Object();
    public Object scheduled;
    public Object pending;
    public final Consumer<Object> analyzer;

    public PendingRequestQueue(Consumer<Object> analyzer) {
        this.analyzer = analyzer;
    }

    public void submit(Object image) {
        analyzer.accept(image);
    }
}
