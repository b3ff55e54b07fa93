// Stand-in for media3's DefaultVideoFrameProcessor, as far as its factory's builder.
package androidx.media3.effect;

import media.FrameProcessorFactory;

public class DefaultVideoFrameProcessor {
    public static class Factory implements FrameProcessorFactory {
        public static class Builder {
            public Factory build() {
                return new Factory();
            }
        }
    }
}
