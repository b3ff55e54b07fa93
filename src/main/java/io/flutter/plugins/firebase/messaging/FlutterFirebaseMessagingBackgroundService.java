package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import app.plugin.bridge.PlatformBridge;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the messages that arrive before the background isolate is ready (w) and the background
 * executor that hands them to Dart (x).
 */
public class FlutterFirebaseMessagingBackgroundService {
    /**
     * The synchronized wrapper makes single calls atomic, but iterating over w still needs
     * synchronized (w).
     */
    public static final List<Intent> w = Collections.synchronizedList(new LinkedList<>());
    public static PlatformBridge x;
}
