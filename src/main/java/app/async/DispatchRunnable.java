/*
 * A single Runnable that carries many small deferred actions, one per `kind` code fixed by the
 * constructor, with `first` and `second` holding that action's two operands. The actions include
 * completing future callbacks, unregistering network hooks, turning file-picker results into
 * assets or a directory path, publishing tracked results, handing over a media session token,
 * sending storage and auth work, stopping activities by reflection, connecting and timing out IPC
 * clients, running reference cleanups, finishing ML tasks, resuming coroutines and draining task
 * queues. Kind 17 is the worker of a SequentialExecutor: it reads and writes that executor's state
 * only while holding its queue lock. Kind 17 and the default kind overwrite `first` while they
 * run, so an instance is not meant to run on two threads at once.
 */
package app.async;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.Log;

import androidx.lifecycle.A_2;

import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.D_2;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import app.auth.AuthUser;
import app.auth.VerificationCallbacks;
import app.authlisteners.AuthListener;
import app.authlisteners.AuthStateNotifier;
import app.authtoken.AuthLogger;
import app.authtoken.RefreshFailureListener;
import app.compat.ParcelHelper;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.connectivity.ConnectivityHolder;
import app.coroutines.DispatcherBase;
import app.events.EventSinkHolder;
import app.media.CachedAsset;
import app.filepicker.FilePickerDelegate;
import app.fileutil.FileUtils;
import app.firebase.FirebaseAppInstance;
import app.firebase.VerificationError;
import app.functions.Consumer;
import com.google.common.util.concurrent.ListenableFuture;
import app.helpers.StringHelper;
import app.ipc.IpcMessenger;
import app.limited.TaskQueue;
import app.loader.TrackedTask;
import app.dispatch3.MultiCallback;
import app.mediaservice.FlutterApiRegistrar;
import app.messages.NetworkRequest;
import app.messaging.MessengerClient;
import app.messaging.MessengerRequest;
import app.messaging.ReleaseTask;
import app.mlkit.MlKitException;
import app.platform.FontCallback;
import app.platform.NetworkCallback;
import app.platform.NetworkReceiver;
import app.plugin.bridge.LiveTracker;
import app.plugin.bridge.PlatformBridge;
import app.recreate.ActivityRecreator;
import app.recreate.RecreationCallbacks;
import app.resource.CleanupReference;
import app.resource.CountingTask;
import app.sequential.SequentialExecutor;
import app.storage.StorageUtil;
import app.support.PluginSupport;
import app.support.StringConcat;

import tasks.TaskException;

/**
 * The meaning and type of each operand is set by `kind`. Any code outside 0 to 27 falls into the
 * default task-queue loop.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Kinds 17 and default replace this while running. For kind 17 it names the task in progress,
     * and it is null between tasks.
     */
    public Object first;
    public Object second;
    /**
     * Selects the branch in both run and toString.
     */
    public final int kind;

    /**
     * Kind 10 with both operands null. They must be assigned before run, because case 10 calls a
     * method on `first`.
     */
    public DispatchRunnable() {
        this.kind = 10;
    }

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The boolean is ignored. Only the argument order differs from the three-argument constructor:
     * second comes before first.
     */
    public DispatchRunnable(int kind, Object second, Object first, boolean swapped) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 13. The app name kept in `first` is what case 13 uses to find the FirebaseAuth
     * instance, and the logger goes in `second`.
     */
    public DispatchRunnable(AuthLogger authLogger, String appName) {
        this.kind = 13;
        this.second = authLogger;
        I_2.e(appName);
        this.first = appName;
    }

    /**
     * Kind 17 worker. `first` starts null and later holds the task being run, which toString
     * shows.
     */
    public DispatchRunnable(SequentialExecutor sequentialExecutor) {
        this.kind = 17;
        this.second = sequentialExecutor;
    }

    /**
     * Takes one task at a time from the executor's queue while holding the queue lock, and runs
     * each task outside the lock so other threads can keep adding work. On the first pass it
     * returns at once if state is already 4 (RUNNING, as toString names it), so only one worker
     * drains. Otherwise it increments runCount and claims state 4. An empty poll sets state 1
     * (IDLE) and ends the loop.
     */
    public void drainQueue() {
        boolean interrupted = false;
        try {
            boolean started = false;
            while (true) {
                synchronized (((SequentialExecutor) this.second).queue) {
                    // Another worker is already draining the queue
                    if (!started && ((SequentialExecutor) this.second).state == 4) {
                        return;
                    }
                    if (!started) {
                        SequentialExecutor sequentialExecutor = (SequentialExecutor) this.second;
                        sequentialExecutor.runCount++;
                        sequentialExecutor.state = 4;
                        started = true;
                    }
                    this.first = ((SequentialExecutor) this.second).queue.poll();
                    Runnable runnable = (Runnable) this.first;
                    if (runnable == null) {
                        ((SequentialExecutor) this.second).state = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task so one task's interrupt does
                // not reach the next. The flags are OR-ed together and restored once in the outer
                // finally.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.first).run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.first, e);
                } finally {
                    // Cleared so toString reports the executor state rather than a finished task.
                    this.first = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Listener added by Futures.addCallback, so it runs only after the future is done and
            // getDone does not wait. An ExecutionException reports its cause, or the exception
            // itself when the cause is null. RuntimeException and Error are passed on as they are.
            case 0: {
                FutureCallback futureCallback = (FutureCallback) this.second;
                Object result;
                try {
                    result = Futures.getDone((ListenableFuture) this.first);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        futureCallback.onFailure(e);
                        return;
                    }
                    futureCallback.onFailure(cause);
                    return;
                } catch (RuntimeException e) {
                    futureCallback.onFailure(e);
                    return;
                } catch (Error e) {
                    futureCallback.onFailure(e);
                    return;
                }
                futureCallback.onSuccess(result);
                return;
            }
            // Copies the input future's outcome into the TransformFuture's completer: a value is
            // set, cancellation cancels the TransformFuture without interrupting, and an
            // ExecutionException passes on its cause. The completer may be null, in which case the
            // outcome is dropped. runningTask is cleared on every path.
            case 1:
                try {
                    ManagedFuture managedFuture = (TransformFuture) this.second;
                    Object value = Futures.getUninterruptibly((ListenableFuture) this.first);
                    Completer completer = managedFuture.completer;
                    if (completer != null) {
                        completer.set(value);
                    }
                } catch (CancellationException e) {
                    ((TransformFuture) this.second).cancel(false);
                } catch (ExecutionException e) {
                    ManagedFuture managedFuture = (TransformFuture) this.second;
                    Throwable cause = e.getCause();
                    Completer completer = managedFuture.completer;
                    if (completer != null) {
                        completer.setException(cause);
                    }
                } finally {
                    ((TransformFuture) this.second).runningTask = null;
                }
                return;
            // Removes the NetworkCallback held in `first` from the holder's ConnectivityManager.
            case 2:
                ((ConnectivityHolder) this.second).connectivityManager.unregisterNetworkCallback((NetworkCallback) this.first);
                return;
            // Unregisters the broadcast receiver held in `first` from the holder's context.
            case 3:
                ((ConnectivityHolder) this.second).context.unregisterReceiver((NetworkReceiver) this.first);
                return;
            case 4: {
                // Reads a file-picker result in this order: clip data for multi-selection, then
                // the single data Uri, then the "selectedItems" extra. A null intent, or one with
                // none of these, ends as unknown_activity.
                Intent intent = (Intent) this.first;
                FilePickerDelegate filePickerDelegate = (FilePickerDelegate) this.second;
                if (intent != null) {
                    ArrayList arrayList = new ArrayList();
                    if (intent.getClipData() != null) {
                        int itemCount = intent.getClipData().getItemCount();
                        for (int i = 0; i < itemCount; i++) {
                            Uri uri = intent.getClipData().getItemAt(i).getUri();
                            if (Objects.equals(filePickerDelegate.type, "image/*") && filePickerDelegate.maxWidth > 0) {
                                uri = FileUtils.compressImage(uri, filePickerDelegate.maxWidth, filePickerDelegate.context.getApplicationContext());
                            }
                            // Items that yield no CachedAsset are skipped, so the list can be
                            // shorter than itemCount, and success is reported even when it is
                            // empty.
                            CachedAsset asset = FileUtils.toCachedAsset(filePickerDelegate.context, uri, filePickerDelegate.copyToCache);
                            if (asset != null) {
                                arrayList.add(asset);
                                Log.d("FilePickerDelegate", "[MultiFilePick] File #" + i + " - URI: " + uri.getPath());
                            }
                        }
                        filePickerDelegate.finishWithSuccess(arrayList);
                        return;
                    }
                    if (intent.getData() == null) {
                        if (intent.getExtras() == null) {
                            filePickerDelegate.finishWithError("unknown_activity", "Unknown activity error, please fill an issue.");
                            return;
                        }
                        Bundle extras = intent.getExtras();
                        if (extras.keySet().contains("selectedItems")) {
                            ArrayList parcelableArrayList;
                            // On API 33 and later the list is read through ParcelHelper; older
                            // releases use the untyped getParcelableArrayList.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                parcelableArrayList = ParcelHelper.getSelectedItems(extras);
                            } else {
                                parcelableArrayList = extras.getParcelableArrayList("selectedItems");
                            }
                            if (parcelableArrayList != null) {
                                int size = parcelableArrayList.size();
                                for (int i = 0; i < size; i++) {
                                    Parcelable parcelable = (Parcelable) parcelableArrayList.get(i);
                                    // Entries that are not Uris are ignored, and no compression is
                                    // applied on this path.
                                    if (parcelable instanceof Uri) {
                                        Uri uri2 = (Uri) parcelable;
                                        CachedAsset asset2 = FileUtils.toCachedAsset(filePickerDelegate.context, uri2, filePickerDelegate.copyToCache);
                                        if (asset2 != null) {
                                            arrayList.add(asset2);
                                            Log.d("FilePickerDelegate", "[MultiFilePick] File #" + i + " - URI: " + uri2.getPath());
                                        }
                                    }
                                }
                            }
                            filePickerDelegate.finishWithSuccess(arrayList);
                            return;
                        }
                        // Extras exist but have no "selectedItems" key.
                        filePickerDelegate.finishWithError("unknown_path", "Failed to retrieve path from bundle.");
                        return;
                    }
                    Uri data = intent.getData();
                    // Same compression rule as for clip items.
                    if (Objects.equals(filePickerDelegate.type, "image/*") && filePickerDelegate.maxWidth > 0) {
                        data = FileUtils.compressImage(data, filePickerDelegate.maxWidth, filePickerDelegate.context.getApplicationContext());
                    }
                    // A directory pick returns a filesystem path string instead of a list of
                    // assets.
                    if (filePickerDelegate.type.equals("dir")) {
                        String path = null;
                        Uri uri = DocumentsContract.buildDocumentUriUsingTree(data, DocumentsContract.getTreeDocumentId(data));
                        Log.d("FilePickerDelegate", "[SingleFilePick] File URI:" + uri.toString());
                        // Before Android 11, a tree from the downloads provider is mapped from its
                        // document id. "downloads" becomes the Downloads folder. An id starting
                        // "msd:" or "msf:" becomes Downloads plus the file name. "raw:/x/y"
                        // becomes "/x/y". Any other id leaves path null, which ends in an error.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && "com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(uri);
                            String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                            if (documentId.equals("downloads")) {
                                path = downloadsPath;
                            } else if (documentId.matches("^ms[df]\\:.*")) {
                                path = StringConcat.join(downloadsPath, "/", FileUtils.getFileName(uri, filePickerDelegate.context));
                            } else if (documentId.startsWith("raw:")) {
                                path = documentId.split(":")[1];
                            }
                        } else {
                            // The tree id has the form "volume:relative", for example
                            // "primary:Music/Rock", where parts[0] is "primary".
                            String[] parts = DocumentsContract.getTreeDocumentId(uri).split(":");
                            String volumeId = parts.length > 0 ? parts[0] : null;
                            String volumePath = null;
                            // Look up the storage volume matching the tree's volume id
                            try {
                                StorageManager storageManager = (StorageManager) filePickerDelegate.context.getSystemService(Context.STORAGE_SERVICE);
                                // Reflects over StorageVolume to find the volume. The primary
                                // volume matches the id "primary", and any other volume matches on
                                // its UUID. Every reflection failure is swallowed and leaves
                                // volumePath null.
                                Class<?> cls = Class.forName("android.os.storage.StorageVolume");
                                Method getVolumeList = storageManager.getClass().getMethod("getVolumeList", null);
                                Method getUuid = cls.getMethod("getUuid", null);
                                Method isPrimary = cls.getMethod("isPrimary", null);
                                Object volumes = getVolumeList.invoke(storageManager, null);
                                if (volumes != null) {
                                    int length = Array.getLength(volumes);
                                    for (int i = 0; i < length; i++) {
                                        Object volume = Array.get(volumes, i);
                                        String uuid = (String) getUuid.invoke(volume, null);
                                        if ((Boolean) isPrimary.invoke(volume, null) && "primary".equals(volumeId)) {
                                            volumePath = FileUtils.getVolumePath(cls, volume);
                                            break;
                                        }
                                        if (uuid != null && uuid.equals(volumeId)) {
                                            volumePath = FileUtils.getVolumePath(cls, volume);
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception unused) {
                            }
                            if (volumePath == null) {
                                // No matching volume still counts as success, with the bare
                                // separator as the path.
                                path = File.separator;
                            } else {
                                // The trailing separator is dropped so the join below does not
                                // double it.
                                if (volumePath.endsWith(File.separator)) {
                                    volumePath = volumePath.substring(0, volumePath.length() - 1);
                                }
                                // For "primary:" the split gives only ["primary"], so subPath
                                // becomes the separator, is trimmed to empty, and the path is the
                                // volume root.
                                String[] parts2 = DocumentsContract.getTreeDocumentId(uri).split(":");
                                String subPath = parts2.length >= 2 ? parts2[1] : null;
                                if (subPath == null) {
                                    subPath = File.separator;
                                }
                                if (subPath.endsWith(File.separator)) {
                                    subPath = subPath.substring(0, subPath.length() - 1);
                                }
                                if (subPath.length() > 0) {
                                    // Example: volumePath "/storage/emulated/0" and subPath
                                    // "Music/Rock" join to "/storage/emulated/0/Music/Rock". A
                                    // subPath that already starts with the separator is appended
                                    // directly.
                                    path = subPath.startsWith(File.separator) ? StringConcat.concat(volumePath, subPath) : StringConcat.join(volumePath, File.separator, subPath);
                                } else {
                                    path = volumePath;
                                }
                            }
                        }
                        if (path != null) {
                            filePickerDelegate.finishWithSuccess(path);
                            return;
                        } else {
                            filePickerDelegate.finishWithError("unknown_path", "Failed to retrieve directory path.");
                            return;
                        }
                    }
                    // The single-file result is a one-element list. If no asset can be made, the
                    // list stays empty and an error is reported.
                    CachedAsset asset3 = FileUtils.toCachedAsset(filePickerDelegate.context, data, filePickerDelegate.copyToCache);
                    if (asset3 != null) {
                        arrayList.add(asset3);
                    }
                    if (!arrayList.isEmpty()) {
                        Log.d("FilePickerDelegate", "File path:" + arrayList.toString());
                        filePickerDelegate.finishWithSuccess(arrayList);
                        return;
                    }
                    filePickerDelegate.finishWithError("unknown_path", "Failed to retrieve path.");
                    return;
                }
                // A null result intent.
                filePickerDelegate.finishWithError("unknown_activity", "Unknown activity error, please fill an issue.");
                return;
            }
            // Passes `first` to the event sink's success.
            case 5:
                ((EventSinkHolder) this.second).eventSink.success(this.first);
                return;
            // Finishes a TrackedTask against its LiveTracker. A cancelled task, or one that is not
            // the active task, only clears pendingTask if it is that task and then calls refresh.
            // The active task publishes its value, unless the tracker is closed: liveData.k is
            // used on the main looper and liveData.i elsewhere. Every path ends with the task's
            // state set to 3.
            case 6: {
                TrackedTask trackedTask = (TrackedTask) this.second;
                Object value = this.first;
                if (trackedTask.cancelled.get()) {
                    LiveTracker liveTracker = trackedTask.tracker;
                    if (liveTracker.pendingTask == trackedTask) {
                        SystemClock.uptimeMillis();
                        liveTracker.pendingTask = null;
                        liveTracker.refresh();
                    }
                } else {
                    LiveTracker liveTracker2 = trackedTask.tracker;
                    if (liveTracker2.activeTask != trackedTask) {
                        if (liveTracker2.pendingTask == trackedTask) {
                            SystemClock.uptimeMillis();
                            liveTracker2.pendingTask = null;
                            liveTracker2.refresh();
                        }
                    } else if (!liveTracker2.closed) {
                        SystemClock.uptimeMillis();
                        liveTracker2.activeTask = null;
                        A_2 liveData = liveTracker2.liveData;
                        if (liveData != null) {
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                liveData.k(value);
                            } else {
                                liveData.i(value);
                            }
                        }
                    }
                }
                trackedTask.state = 3;
                return;
            }
            case 7: {
                // Any bundles that were waiting for the session get the token's IInterface binder
                // under "extra_session_binder" before the token is set on the service.
                FlutterApiRegistrar flutterApiRegistrar = (FlutterApiRegistrar) this.second;
                ArrayList pendingBundles = (ArrayList) flutterApiRegistrar.pendingBundles;
                boolean isEmpty = pendingBundles.isEmpty();
                MediaSessionCompat$Token sessionToken = (MediaSessionCompat$Token) this.first;
                if (!isEmpty) {
                    IInterface extraBinder = sessionToken.a();
                    if (extraBinder != null) {
                        int size = pendingBundles.size();
                        for (int i = 0; i < size; i++) {
                            ((Bundle) pendingBundles.get(i)).putBinder("extra_session_binder", extraBinder.asBinder());
                        }
                    }
                    // The list is emptied even when a() returns null, so those bundles never get
                    // the binder later.
                    pendingBundles.clear();
                }
                ((MediaBrowserService) flutterApiRegistrar.host).setSessionToken((MediaSession.Token) sessionToken.b);
                return;
            }
            case 8: {
                // Like kind 0 but reports to a Guava FutureCallback. Any Throwable other than
                // ExecutionException fails it as is, and an ExecutionException passes on its
                // cause.
                com.google.common.util.concurrent.FutureCallback resultFuture = (com.google.common.util.concurrent.FutureCallback) this.second;
                Object result;
                try {
                    result = com.google.common.util.concurrent.Futures.getDone((ListenableFuture) this.first);
                } catch (ExecutionException e) {
                    resultFuture.onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    resultFuture.onFailure(th);
                    return;
                }
                resultFuture.onSuccess(result);
                return;
            }
            // Reads the current auth token and App Check token, calls ensureActive on the app, and
            // then performs the request with the app's context.
            case 9: {
                D_2 storageTask = (D_2) this.second;
                String authToken = StorageUtil.getCurrentAuthToken(storageTask.q);
                String appCheckToken = StorageUtil.getCurrentAppCheckToken(storageTask.r);
                FirebaseAppInstance app = storageTask.l.b.a;
                app.ensureActive();
                ((NetworkRequest) this.first).performRequest(app.context, authToken, appCheckToken);
                return;
            }
            // Delivers the VerificationError in `second` to the callbacks in `first`.
            case 10:
                ((VerificationCallbacks) this.first).onVerificationFailed((VerificationError) this.second);
                return;
            // Passes the FirebaseAuth in `second` to the notifier.
            case 11:
                ((AuthStateNotifier) this.first).notifyAuthState((FirebaseAuth) this.second);
                return;
            case 12:
                ((AuthListener) this.first).onAuthChanged((FirebaseAuth) this.second);
                return;
            // Resolves FirebaseAuth for the stored app name. Only when f holds an AuthUser is a
            // token refresh started with i(user, true). Its failure listener is given this
            // runnable. With no user, nothing happens.
            case 13: {
                String appName = (String) this.first;
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseAppInstance.getInstance(appName));
                AuthUser user = firebaseAuth.f;
                if (user != null) {
                    Task task = firebaseAuth.i(user, true);
                    AuthLogger.logger.debug("Token refreshing started");
                    task.addOnFailureListener(new RefreshFailureListener(this, 0));
                    return;
                }
                return;
            }
            // Records `second` as the token of the activity currently being recreated.
            case 14:
                ((RecreationCallbacks) this.first).currentlyRecreatingToken = this.second;
                return;
            // Removes the recreation callbacks from the Application.
            case 15:
                ((Application) this.first).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.second);
                return;
            case 16:
                // Calls the stop method found by reflection, passing `second` and FALSE. The
                // variant that takes a reason string is preferred when it was found.
                try {
                    Method method = ActivityRecreator.performStopActivityWithReason;
                    if (method != null) {
                        method.invoke(this.first, this.second, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity.invoke(this.first, this.second, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain "Unable to stop" failure is passed on
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    // Any other Throwable, including an InvocationTargetException wrapping the
                    // target's failure, is logged and not rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                return;
            // If an Error escapes the drain, state is reset to 1 under the lock. Without this it
            // would stay at 4, and every later worker would return at once, leaving queued tasks
            // unrun.
            case 17:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) this.second).queue) {
                        ((SequentialExecutor) this.second).state = 1;
                    }
                    throw e;
                }
            // Handles a service connection under the client's monitor. A null binder, or a
            // RemoteException while wrapping it in IpcMessenger, fails the client. On success the
            // state becomes 2 and a ReleaseTask is queued on the owner's executor.
            case 18: {
                MessengerClient messengerClient = (MessengerClient) this.first;
                IBinder iBinder = (IBinder) this.second;
                synchronized (messengerClient) {
                    if (iBinder == null) {
                        messengerClient.fail("Null service connection");
                    } else {
                        try {
                            messengerClient.messenger = new IpcMessenger(iBinder);
                        } catch (RemoteException e) {
                            messengerClient.fail(e.getMessage());
                            return;
                        }
                        messengerClient.state = 2;
                        ((ScheduledExecutorService) messengerClient.owner.executor).execute(new ReleaseTask(messengerClient, 0));
                    }
                }
                return;
            }
            case 19: {
                // The timeout acts only if the request id is still pending, so a request answered
                // in time is left alone. After a timeout the client unbinds if no work is left.
                MessengerClient messengerClient2 = (MessengerClient) this.first;
                int requestId = ((MessengerRequest) this.second).id;
                synchronized (messengerClient2) {
                    MessengerRequest request = (MessengerRequest) messengerClient2.pending.get(requestId);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        messengerClient2.pending.remove(requestId);
                        // The pending entry is removed before the request is failed, so a late
                        // response finds nothing to complete.
                        request.fail(new TaskException("Timed out waiting for response", null));
                        messengerClient2.unbindIfFinished();
                    }
                }
                return;
            }
            // Blocks on the ReferenceQueue until the set in `second` is empty. A cleanup runs only
            // when removing the reference from its set succeeds, so each cleanup runs at most
            // once. The emptiness check happens only between dequeues, so the loop can sit in
            // remove after the last cleanup.
            case 20: {
                ReferenceQueue referenceQueue = (ReferenceQueue) this.first;
                while (!((Set) this.second).isEmpty()) {
                    try {
                        CleanupReference reference = (CleanupReference) referenceQueue.remove();
                        if (!reference.references.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                        reference.cleanup.run();
                    } catch (InterruptedException unused) {
                        // Keep waiting while references remain
                    }
                }
                return;
            }
            // Runs the callable and completes the TaskCompletionSource. An MlKitException is kept
            // as is. Any other Exception is wrapped as an MlKitException with code 13. An Error is
            // not caught.
            case 21: {
                Callable callable = (Callable) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                Object result;
                try {
                    result = callable.call();
                } catch (MlKitException e) {
                    taskCompletionSource.setException(e);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(new MlKitException(13, "Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }
                taskCompletionSource.setResult(result);
                return;
            }
            case 22: {
                // Decrements the shared counter. Only the call that brings it to zero runs finish
                // and resets the flag to false, and every call completes its own
                // TaskCompletionSource with null.
                CountingTask countingTask = (CountingTask) this.first;
                int remaining = countingTask.remaining.decrementAndGet();
                I_2.l(remaining >= 0);
                if (remaining == 0) {
                    countingTask.finish();
                    countingTask.flag.set(false);
                }
                zzrr.zza();
                ((TaskCompletionSource) this.second).setResult(null);
                return;
            }
            // Stores the current thread in the holder while the runnable runs, and then clears it
            // and calls release on both the normal path and the failure path. If cleanup fails
            // after the runnable has thrown, the cleanup error is added as suppressed to the
            // original, which is rethrown.
            case 23: {
                StringHelper stringHelper = (StringHelper) this.first;
                I_2.l((Thread) ((AtomicReference) stringHelper.holder).getAndSet(Thread.currentThread()) == null);
                Runnable runnable = (Runnable) this.second;
                try {
                    runnable.run();
                } catch (Throwable th) {
                    try {
                        ((AtomicReference) stringHelper.holder).set(null);
                        stringHelper.release();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                ((AtomicReference) stringHelper.holder).set(null);
                stringHelper.release();
                return;
            }
            // Resumes the continuation on the given dispatcher with Unit. Note that kinds 24 and
            // 25 hold the continuation in opposite operands.
            case 24:
                ((CancellableContinuation) this.second).resumeUndispatched((DispatcherBase) this.first, Unit.INSTANCE);
                return;
            case 25:
                ((CancellableContinuation) this.first).resumeUndispatched((ExecutorCoroutineDispatcher) this.second, Unit.INSTANCE);
                return;
            // The font callback may already be gone, in which case the Typeface is dropped.
            case 26: {
                FontCallback fontCallback = (FontCallback) ((MultiCallback) this.first).target;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.second);
                }
                return;
            }
            // Passes `second` to the consumer in `first`.
            case 27:
                ((Consumer) this.first).accept(this.second);
                return;
            // Runs the task in `first`, sends any Throwable to the coroutine exception handler
            // with an empty context, and then fetches the next task from the TaskQueue. A null
            // next task ends the loop.
            default: {
                TaskQueue taskQueue;
                int passes = 0;
                // Run up to 16 queued tasks before handing back to the dispatcher
                do {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable th) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                    }
                    taskQueue = (TaskQueue) this.second;
                    Runnable next = taskQueue.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.first = next;
                } while (++passes < 16);
                // Hands this runnable back to the queue's dispatcher so a long queue cannot keep
                // one thread busy.
                taskQueue.dispatcher.dispatch(taskQueue, this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb;
        switch (this.kind) {
            case 0:
                // For kind 0, the simple class name and the callback, separated by a comma.
                return DispatchRunnable.class.getSimpleName() + "," + this.second;
            case 8:
                // For kind 8, the callback is attached as `secondary` on a new PlatformBridge that
                // is chained after the helper's current holder, and the helper then renders the
                // text.
                StringHelper stringHelper = PluginSupport.wrapClassName(this);
                PlatformBridge platformBridge = new PlatformBridge(16);
                ((PlatformBridge) stringHelper.holder).tertiary = platformBridge;
                stringHelper.holder = platformBridge;
                platformBridge.secondary = (com.google.common.util.concurrent.FutureCallback) this.second;
                return stringHelper.toString();
            case 17:
                Runnable runnable = (Runnable) this.first;
                if (runnable != null) {
                    sb = new StringBuilder("SequentialExecutorWorker{running=");
                    sb.append(runnable);
                    sb.append("}");
                } else {
                    sb = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((SequentialExecutor) this.second).state;
                    // Maps state 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING. Any other
                    // value prints "null".
                    sb.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    sb.append("}");
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
