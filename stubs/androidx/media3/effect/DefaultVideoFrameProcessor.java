// Stand-in for media3's DefaultVideoFrameProcessor.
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
