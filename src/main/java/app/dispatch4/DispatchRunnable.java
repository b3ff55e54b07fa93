/*
 * Runs one of many small actions chosen by caseId, casting target and arg to whatever types that
 * case needs. Callers must pair each id with matching objects, or the cast fails with
 * ClassCastException. The cases cover several areas: network stream events and reachability
 * restarts, executor and semaphore wrappers, camera capture results, surface and listener
 * bookkeeping, and future callbacks. The capture cases 20 and 22 build new instances with ids 25
 * and 24 and run them on the capture callbacks' executor, so those later cases run in a second
 * step. Any throwable, checked or not, leaves run through the unchecked rethrow helper.
 */
package app.dispatch4;

import app.dispatch2.CaptureResult;
import app.dispatch2.CapturedImage;
import app.dispatch2.ConnectionHandle;
import app.dispatch2.EventSink;
import app.dispatch2.Log2;
import app.dispatch2.PendingTask;
import app.dispatch2.Releasable;
import app.dispatch2.ShutdownExecutor;
import app.dispatch2.StreamEvent;
import app.dispatch2.WorkerHolder;

import bridge.PigeonChannel;

import app.dispatch.TaskContinuation;

import camera.ImageSaveCallback;

import capture.CallbackRunnable;
import capture.CaptureCallbacks;
import capture.CaptureHolder;
import capture.CaptureRegistry;
import capture.CaptureSession;

import checks.StateChecks;

import app.holder.RpcChannel;

import executors.ReleasingRunnable;
import executors.Semaphored;
import executors.TimedRunnable;

import files.FileHolder;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import helpers.AggregateTypesKt;

import log.ErrorLogger;

import logging.Logger;

import maps.MessageCodec;
import maps.ProxyCallback;
import maps.ValueHolder;

import io.flutter.plugin.common.BinaryMessenger;

import network.HttpStream;
import network.NetworkCallback;
import network.NetworkReceiver;
import network.NetworkStatus;
import network.OnlineState;
import network.QueryServiceContext;
import network.ServerResponseState;
import network.StreamState;
import network.StreamStatus;

import registrar.FlutterApiRegistrar;

import results.ResultHolder;

import rpc.ByteBuffer;
import io.grpc.Status;
import rpc.HeaderBlock;
import rpc.HeaderEntry;

import camera.messages.ImageSaver;

import storage.ImageWriter;
import storage.ImageWriterLock;

import tasks.DeferrableSurface;
import tasks.FutureHolder;
import tasks.ImageCallback;
import tasks.SurfaceListener;
import tasks.TargetEntry;

import threads.ThreadChecker;

import watch.WatchChange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.FutureCallback;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; each value fixes how target and arg are cast.
     */
    public final int caseId;
    /**
     * Receiver of the action; its required type depends on caseId.
     */
    public final Object target;
    /**
     * Argument of the action; in some cases it may be null, for example the second Releasable in
     * case 5.
     */
    public final Object arg;

    public DispatchRunnable(int caseId, Object target, Object arg) {
        this.caseId = caseId;
        this.target = target;
        this.arg = arg;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable exception) throws E {
        throw (E) exception;
    }

    @Override
    public void run() {
        try {
            // Every case ends in return or throw, so no case falls through into the next one.
            switch (this.caseId) {
                case 0:
                    ((RemoteStore)this.target).watchChangeHandler.handleWatchChange((WatchChange)this.arg);
                    return;
                case 1:
                    ((RemoteStore)this.target).writeHandler.handleWrite((com.google.protobuf.ByteString)this.arg);
                    return;
                case 2:
                    FlutterFirebaseMessagingBackgroundService.x.handleBackgroundMessage((Intent)this.target, (CountDownLatch)this.arg);
                    return;
                case 3: {
                    // The getClass call throws NullPointerException on a null target before handle
                    // runs; cases 6, 8, 16, 18 and 27 use it the same way.
                    ConnectionHandle connectionHandle = (ConnectionHandle)this.target;
                    connectionHandle.getClass();
                    ((TargetEntry)this.arg).handle(connectionHandle);
                    return;
                }
                case 4: {
                    WorkerHolder workerHolder = (WorkerHolder)this.target;
                    Completer completer = (Completer)this.arg;
                    // With no thread there is nothing to stop, but the completer is still
                    // completed below.
                    if (workerHolder.thread != null) {
                        Executor executor = workerHolder.executor;
                        if (executor instanceof ShutdownExecutor) {
                            ShutdownExecutor shutdownExecutor = (ShutdownExecutor)executor;
                            // Shutdown happens under the executor's lock, and only once, since an
                            // already shut-down service is skipped.
                            synchronized(shutdownExecutor.lock) {
                                if (!shutdownExecutor.service.isShutdown()) {
                                    shutdownExecutor.service.shutdown();
                                }
                            }
                        }
                        workerHolder.thread.quit();
                    }
                    // Completes with null in both paths, after the thread has been asked to quit.
                    completer.set(null);
                    return;
                }
                case 5: {
                    ((Releasable)this.target).release();
                    Releasable source = (Releasable)this.arg;
                    if (source != null) {
                        source.release();
                    }
                    return;
                }
                case 6: {
                    PendingTask pendingTask = (PendingTask)this.target;
                    pendingTask.getClass();
                    ((TargetEntry)this.arg).handle(pendingTask);
                    return;
                }
                case 7:
                    ((EventSink)this.target).accept((StreamEvent)this.arg);
                    return;
                case 8: {
                    ImageWriter imageWriter = (ImageWriter)this.target;
                    imageWriter.getClass();
                    // The lock is acquired before the task result is set, and finish runs last.
                    ImageWriterLock.acquire();
                    ((TaskCompletionSource)this.arg).setResult(null);
                    imageWriter.finish();
                    return;
                }
                case 9: {
                    StreamState streamState = (StreamState)this.target;
                    // Header names are collected only when logging is enabled; otherwise the case
                    // does nothing.
                    if (Logger.isLoggable()) {
                        HashMap hashMap = new HashMap<>();
                        HeaderBlock headerBlock = (HeaderBlock)this.arg;
                        Set headerNames;
                        if (headerBlock.count == 0) {
                            headerNames = Collections.EMPTY_SET;
                        } else {
                            HashSet headers = new HashSet<>(headerBlock.count);
                            for (int i = 0; i < headerBlock.count; i++) {
                                byte[] bArr = headerBlock.bytesAt(i);
                                // This String constructor maps each byte to one char with a zero
                                // high byte, so names are read one byte per character.
                                headers.add(new String(bArr, 0));
                            }
                            headerNames = Collections.unmodifiableSet(headers);
                        }
                        for (String headerName : (Set<String>) headerNames) {
                            // Names are lowercased in the English locale before the check, so
                            // "Content-Type" is matched as "content-type".
                            if (QueryServiceContext.allowedHeaders.contains(headerName.toLowerCase(Locale.ENGLISH))) {
                                ByteBuffer byteBuffer = HeaderBlock.type;
                                // Only allowed headers are looked up and stored, keyed by their
                                // original spelling.
                                hashMap.put(headerName, (String)headerBlock.lookup(new HeaderEntry(headerName, byteBuffer)));
                            }
                        }
                        // A log line is written only if at least one allowed header was present.
                        if (!hashMap.isEmpty()) {
                            Object[] objArr = new Object[2];
                            HttpStream httpStream = (HttpStream)streamState.stream;
                            String simpleName = httpStream.getClass().getSimpleName();
                            // The stream is identified by its identity hash, printed in hex
                            // through %x.
                            objArr[0] = System.identityHashCode(httpStream);
                            objArr[1] = hashMap;
                            Logger.log(1, simpleName, "(%x) Stream received headers: %s", objArr);
                        }
                    }
                    return;
                }
                case 10: {
                    StreamState streamState = (StreamState)this.target;
                    Status closeStatus = (Status)this.arg;
                    boolean isOk = closeStatus.isOk();
                    HttpStream httpStream = (HttpStream)streamState.stream;
                    // A normal close logs at level 1, and any other status logs at level 2
                    // together with the status.
                    if (isOk) {
                        Logger.log(1, httpStream.getClass().getSimpleName(), "(%x) Stream closed.",
                                System.identityHashCode(httpStream));
                    } else {
                        Logger.log(2, httpStream.getClass().getSimpleName(), "(%x) Stream closed with status: %s.",
                                System.identityHashCode(httpStream), closeStatus);
                    }
                    // The stream must already be started; the close that follows passes the Error
                    // state even when the status is OK.
                    Log2.hardAssert("Can't handle server close on non-started stream!", httpStream.isStarted());
                    httpStream.close(StreamStatus.Error, closeStatus);
                    return;
                }
                case 11:
                    ((PigeonChannel)this.target).connectivityManager
                            .unregisterNetworkCallback((NetworkCallback)this.arg);
                    return;
                case 12: {
                    Context context = ((PigeonChannel)this.target).context;
                    NetworkReceiver networkReceiver = (NetworkReceiver)this.arg;
                    context.unregisterReceiver(networkReceiver);
                    return;
                }
                case 13: {
                    ServerResponseState serverResponseState = (ServerResponseState)this.target;
                    serverResponseState.getClass();
                    NetworkStatus status = (NetworkStatus)this.arg;
                    // A status that is neither REACHABLE nor UNREACHABLE passes both pair checks
                    // below, so only networkEnabled decides a restart for it.
                    boolean reachable = status.equals(NetworkStatus.REACHABLE);
                    OnlineState state = serverResponseState.onlineState;
                    // Streams restart only when networkEnabled is true and the pair is neither
                    // (REACHABLE, state 2) nor (UNREACHABLE, state 3).
                    if ((!reachable || !AggregateTypesKt.matches(state.value, 2))
                            && (!status.equals(NetworkStatus.UNREACHABLE) || !AggregateTypesKt.matches(state.value, 3))
                            && serverResponseState.networkEnabled) {
                        Logger.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                        // The flag is cleared first, so one change leads to one restart. Then
                        // disable, set state 1, inhibit the watch stream's backoff before the write
                        // stream's, and enable the network last.
                        serverResponseState.networkEnabled = false;
                        serverResponseState.disableNetworkInternal();
                        state.set(1);
                        serverResponseState.watchStream.inhibitBackoff();
                        serverResponseState.writeStream.inhibitBackoff();
                        serverResponseState.enableNetwork();
                    }
                    return;
                }
                case 14: {
                    final ProxyCallback proxyCallback = (ProxyCallback)this.target;
                    android.support.v4.media.session.s_2 s2 =
                            (android.support.v4.media.session.s_2)proxyCallback.mediaSession;
                    RpcChannel rpcChannel = (RpcChannel)s2.c;
                    long zoom = proxyCallback.id;
                    // The channel name is the fixed prefix plus the suffix string held in
                    // rpcChannel.second.
                    String channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile"
                            + (String)rpcChannel.second;
                    PigeonChannel pigeonChannel = new PigeonChannel(29,
                            (BinaryMessenger)rpcChannel.first,
                            MessageCodec.DEFAULT,
                            null, channelName);
                    // The message is a list of three values in this order: s2.b, the ValueHolder
                    // arg, and proxyCallback.id.
                    ArrayList arrayList = new ArrayList<Object>(Arrays.asList(
                            (String)s2.b,
                            (ValueHolder)this.arg,
                            zoom));
                    // The reply goes to a TaskContinuation in mode 14, which receives the proxy
                    // callback and the channel name.
                    pigeonChannel.send(arrayList,
                    new TaskContinuation(14,
                        proxyCallback,
                        channelName));
                    return;
                }
                case 15: {
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.target;
                    Callable callable = (Callable)this.arg;
                    try {
                        // Runs the callable on this thread and stores its value as the task
                        // result.
                        taskCompletionSource.setResult(callable.call());
                    } catch (Exception e) {
                        // A failure is recorded on the task and also rethrown wrapped in
                        // RuntimeException, so the executing thread sees it as well.
                        taskCompletionSource.setException(e);
                        throw new RuntimeException(e);
                    }
                    return;
                }
                case 16:
                    ((Semaphored)this.target).getClass();
                    ((Runnable)this.arg).run();
                    ((Semaphored)this.target).semaphore.release();
                    return;
                case 17: {
                    TimedRunnable timedRunnable = (TimedRunnable)this.target;
                    // The start time is stored in epoch milliseconds just before the runnable
                    // starts.
                    timedRunnable.startTime = new Date().getTime();
                    ((Runnable)this.arg).run();
                    return;
                }
                case 18: {
                    ReleasingRunnable releasingRunnable = (ReleasingRunnable)this.target;
                    releasingRunnable.getClass();
                    ((Runnable)this.arg).run();
                    // Releases a permit after the wrapped runnable finishes, in the same order as
                    // case 16.
                    releasingRunnable.semaphore.release();
                    return;
                }
                case 19: {
                    CaptureSession captureSession = ((CaptureHolder)this.target).session;
                    // Checks the calling thread before session state is read; cases 19 to 22 all
                    // begin this way.
                    ThreadChecker.check();
                    boolean closed = captureSession.closed;
                    AutoCloseable capturedImage = (CapturedImage)this.arg;
                    // A closed session still gets the image closed, since no callback will receive
                    // it.
                    if (closed) {
                        capturedImage.close();
                        return;
                    }
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()",
                               captureSession.pending.future.isDone());
                    captureSession.complete();
                    CaptureCallbacks callbacks = captureSession.callbacks;
                    // The image goes to the callbacks in mode 0 on their own executor, not on this
                    // thread.
                    CallbackRunnable callbackRunnable = new CallbackRunnable(callbacks, capturedImage, 0);
                    callbacks.executor.execute(callbackRunnable);
                    return;
                }
                case 20: {
                    CaptureSession captureSession2 = ((CaptureHolder)this.target).session;
                    ThreadChecker.check();
                    if (captureSession2.closed) {
                        return;
                    }
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()",
                               captureSession2.pending.future.isDone());
                    captureSession2.complete();
                    CaptureCallbacks callbacks2 = captureSession2.callbacks;
                    FileHolder fileHolder = (FileHolder)this.arg;
                    // Saving the file is deferred to case 25 on the callbacks' executor.
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(25, callbacks2, fileHolder);
                    callbacks2.executor.execute(dispatchRunnable);
                    return;
                }
                case 21: {
                    CaptureSession captureSession3 = ((CaptureHolder)this.target).session;
                    ThreadChecker.check();
                    if (captureSession3.closed) {
                        return;
                    }
                    // Unlike cases 19, 20 and 22, a bitmap neither checks the pending future nor
                    // completes the session; it is only handed to the callbacks in mode 1.
                    CaptureCallbacks callbacks3 = captureSession3.callbacks;
                    Bitmap bitmap = (Bitmap)this.arg;
                    CallbackRunnable callbackRunnable = new CallbackRunnable(callbacks3, bitmap, 1);
                    callbacks3.executor.execute(callbackRunnable);
                    return;
                }
                case 22: {
                    CaptureSession captureSession4 = ((CaptureHolder)this.target).session;
                    ThreadChecker.check();
                    if (captureSession4.closed) {
                        return;
                    }
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()",
                               captureSession4.pending.future.isDone());
                    captureSession4.complete();
                    CaptureResult captureResult = (CaptureResult)this.arg;
                    ThreadChecker.check();
                    CaptureCallbacks captureCallbacks4 = captureSession4.callbacks;
                    // Saving the capture result is deferred to case 24 on the callbacks' executor.
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(24, captureCallbacks4, captureResult);
                    captureCallbacks4.executor.execute(dispatchRunnable);
                    return;
                }
                case 23: {
                    CaptureRegistry captureRegistry = (CaptureRegistry)this.target;
                    CaptureSession captureSession = (CaptureSession)this.arg;
                    // Removes this session from the registry's sessions.
                    captureRegistry.sessions.remove(captureSession);
                    return;
                }
                case 24: {
                    ResultHolder holder = ((CaptureCallbacks)this.target).resultHolder;
                    // A missing result holder makes this step fail with IllegalStateException
                    // instead of saving.
                    if (holder == null) {
                        throw new IllegalStateException("One and only one callback is allowed.");
                    }
                    // Saves the capture result and reports through the holder's callback.
                    ImageSaver.save((CaptureResult)this.arg, (ImageSaveCallback)holder.callback);
                    return;
                }
                case 25: {
                    ResultHolder holder = ((CaptureCallbacks)this.target).resultHolder;
                    // Both the holder and the file argument must be non-null; the saved path comes
                    // from the holder's file, not from the argument.
                    Objects.requireNonNull(holder);
                    Objects.requireNonNull((FileHolder)this.arg);
                    ImageSaver.saveFile(((File)holder.file).getAbsolutePath(), (ImageSaveCallback)holder.callback);
                    return;
                }
                case 26: {
                    FlutterApiRegistrar flutterApiRegistrar = (FlutterApiRegistrar)this.target;
                    SurfaceListener surfaceListener = (SurfaceListener)this.arg;
                    // Removal and the empty check happen under one lock, so only the call that
                    // removes the last listener completes and clears the completer.
                    synchronized(flutterApiRegistrar.lock) {
                        flutterApiRegistrar.listeners.remove(surfaceListener);
                        if (flutterApiRegistrar.listeners.isEmpty()) {
                            ((Completer)flutterApiRegistrar.completer).set(null);
                            flutterApiRegistrar.completer = null;
                            flutterApiRegistrar.handle = null;
                        }
                        return;
                    }
                }
                case 27: {
                    FutureCallback resultCallback = (FutureCallback)this.arg;
                    FutureHolder futureHolder = (FutureHolder)this.target;
                    futureHolder.getClass();
                    Exception failure;
                    try {
                        // Keeps the checked catch clauses below legal.
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // The stored outcome value goes to onSuccess; either caught exception goes
                        // to onFailure instead.
                        resultCallback.onSuccess(futureHolder.outcome.value);
                        return;
                    } catch (ExecutionException e) {
                        failure = e;
                    } catch (InterruptedException e) {
                        failure = e;
                    }
                    resultCallback.onFailure(failure);
                    return;
                }
                case 28: {
                    String stackTraceString;
                    DeferrableSurface surface = (DeferrableSurface)this.target;
                    stackTraceString = (String)this.arg;
                    surface.getClass();
                    try {
                        // Blocks until the termination future finishes.
                        surface.terminationFuture.get();
                        // On normal termination the shared used count is decremented, and the new
                        // value is reported with the current instance count.
                        surface.onTerminated(DeferrableSurface.usedCount.decrementAndGet(),
                                             DeferrableSurface.instanceCount.get(),
                                             "Surface terminated");
                        return;
                    } catch (Exception e) {
                        // The stack trace captured by the caller, passed as arg, is included in
                        // the error log.
                        ErrorLogger.error("DeferrableSurface",
                            "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTraceString);
                        // Closed state and use count are read under the surface's lock and put in
                        // the thrown message, with the cause attached.
                        synchronized(surface.lock) {
                            Object[] objArr = new Object[3];
                            Boolean closed = surface.closed;
                            int useCount = surface.useCount;
                            objArr[0] = surface;
                            objArr[1] = closed;
                            objArr[2] = useCount;
                            throw new IllegalArgumentException(
                                String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", objArr),
                                e);
                        }
                    }
                }
                // Every caseId outside 0 to 28 lands here.
                default:
                    ((androidx.lifecycle.C_2)((RpcChannel)this.target).first).j((ImageCallback)this.arg);
                    return;
            }
        } catch (Throwable throwable) {
            // The helper always throws, so this throw is never reached; it only satisfies the
            // compiler.
            throw rethrow(throwable);
        }
    }

}
