package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Holds the messages that arrive before the background isolate is ready (w) and the background
 * executor that hands them to Dart (x).
 */
public class FlutterFirebaseMessagingBackgroundService {
    public static final List<Intent> w = Collections.synchronizedList(new LinkedList<>());
    public static BackgroundExecutor x;

    /** FlutterFirebaseMessagingBackgroundExecutor, which PlatformBridge holds. */
    public interface BackgroundExecutor {
        void handleBackgroundMessage(Intent intent, CountDownLatch latch);
    }
}
