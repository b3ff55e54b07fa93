package io.flutter.plugins.firebase.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The FlutterFire plugins' shared part: the pool that their blocking work runs on. */
public interface FlutterFirebasePlugin {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this one pool.
     */
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
