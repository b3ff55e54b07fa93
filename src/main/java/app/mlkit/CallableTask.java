/*
 * Wraps blocking work behind Callable, with kind choosing what the source object is and how call
 * runs it. Kind 0 waits on a Play services Task and returns its Boolean. Kind 1 runs a Runnable.
 * Kind 2 drives a BackgroundTask through its started and cancelled flags. Any other kind reopens a
 * download stream. If source is not the type its kind expects, call fails with ClassCastException.
 */
package app.mlkit;

import android.os.Binder;
import android.os.Process;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.y_2;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import async.CanceledException;
import loader.BackgroundTask;
import network.DownloadRequest;
import network.HttpRequest;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object source;

    public CallableTask(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        switch (this.kind) {
            case 0 -> {
                // Tasks.await blocks until the task completes and throws when called on the main
                // thread, so this kind must run off it.
                return (Boolean) Tasks.await((Task) this.source);
            }
            case 1 -> {
                ((Runnable) this.source).run();
                return null;
            }
            case 2 -> {
                BackgroundTask task = (BackgroundTask) this.source;
                AtomicBoolean started = task.started;
                AtomicBoolean cancelled = task.cancelled;
                started.set(true);
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    try {
                        task.worker.execute();
                    } catch (CanceledException e) {
                        // A CanceledException is swallowed only when the cancelled flag is already
                        // set; any other one is rethrown and handled below.
                        if (!cancelled.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    // Any failure marks the task cancelled and still calls finish(null) before
                    // rethrowing, so finish runs once on each path.
                    try {
                        cancelled.set(true);
                        throw th;
                    } finally {
                        task.finish(null);
                    }
                }
                task.finish(null);
                return null;
            }
            default -> {
                y_2 download = (y_2) this.source;
                download.m.e = false;
                HttpRequest previous = download.t;
                if (previous != null) {
                    previous.close();
                }
                download.t = new DownloadRequest(download.l.b(), download.l.b.a, download.q);
                download.m.a(download.t, false);
                download.o = download.t.responseCode;
                // An exception already recorded is kept when the new request reports none, so an
                // earlier failure still aborts below.
                download.n = download.t.exception == null ? download.n : download.t.exception;
                int i = download.o;
                // Only 308 or a 2xx code passes, and only with no recorded exception and h equal
                // to 4. For example, 206 continues while 404 throws.
                if (i != 308 && (i < 200 || i >= 300) || download.n != null || download.h != 4) {
                    throw new IOException("Could not open resulting stream.");
                }
                String etag = download.t.getResponseHeader("ETag");
                // A non-empty ETag that differs from the one stored on an earlier open sets the
                // code to 409 (Conflict) and fails. For example, stored "a1" and received "b2"
                // throws.
                if (!TextUtils.isEmpty(etag)) {
                    String str = download.u;
                    if (str != null && !str.equals(etag)) {
                        download.o = 409;
                        throw new IOException("The ETag on the server changed.");
                    }
                }
                // The received ETag, even if null or empty, replaces the stored one.
                download.u = etag;
                return download.t.stream;
            }
        }
    }
}
