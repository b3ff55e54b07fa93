/*
 * Sets up the background engine in one run. It starts the loader's initialization with the app
 * context, builds a new FlutterEngine, and opens the firebase_messaging_background method channel
 * on that engine's Dart executor, with the executor as the call handler. The engine and the
 * channel are both stored on the executor, as tertiary and secondary.
 */
package bgmessaging;

import android.os.Handler;
import app.plugin.bridge.PlatformBridge;
import channel.MethodChannel;
import io.flutter.embedding.engine.FlutterEngine;
import loaders.Engine;
import logs.Logger;
import recycler.ViewHolder;

/**
 * Starts the background isolate: initializes the Flutter loader, creates the background engine and
 * binds the background channel to the executor.
 */
public final class BackgroundStart implements Runnable {
    public final PlatformBridge executor;
    public final Engine loader;
    public final Handler mainHandler;
    public final ViewHolder shellArgs;
    public final long callbackHandle;
    public final int kind;

    public BackgroundStart(PlatformBridge executor, Engine loader, Handler mainHandler, ViewHolder shellArgs, long callbackHandle, int kind) {
        this.executor = executor;
        this.loader = loader;
        this.mainHandler = mainHandler;
        this.shellArgs = shellArgs;
        this.callbackHandle = callbackHandle;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.startInitialization(Logger.appContext);
        FlutterEngine engine = new FlutterEngine(Logger.appContext);
        // Stored before the channel is created, so the executor already holds the engine if
        // channel setup throws.
        executor.tertiary = engine;
        MethodChannel channel = new MethodChannel(engine.getDartExecutor(), "plugins.flutter.io/firebase_messaging_background");
        channel.setMethodCallHandler(executor);
        executor.secondary = channel;
    }
}
