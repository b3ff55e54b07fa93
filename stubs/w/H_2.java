// Stand-in for CameraX's post-capture task: b.i is the still-capture's post-capture step.
package w;

public class H_2 {
    public final Pipeline b = new Pipeline();

    public static class Pipeline {
        public final PostCapture i = new PostCapture();
    }

    public static class PostCapture {
        public int invocations;

        public void c() {
            invocations++;
        }
    }
}
