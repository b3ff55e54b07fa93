/*
 * One class implements many single-method callback interfaces, and kind, fixed at construction,
 * picks which behaviour the branching methods run, with target cast to whatever type that branch
 * expects. attachCompleter, b, get and invoke switch on kind, while the other methods ignore it
 * and always cast target the same way. PooledEventQueue builds kind 0 instances to own its
 * outputs, so releaseOutputBuffer sends them back to that queue. The three constructors differ in
 * how kind and target are given, and the five-argument one fixes kind at 18.
 */
package app.events;

import B4.p_2;

import I.O_2;
import I.l0_2;

import R4.k;

import a1.D_2;
import a1.F;
import a1.I_2;
import a1.L_2;
import a1.q_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;
import android.util.Rational;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.firebase.storage.A_2;
import com.google.firebase.storage.StorageRegistrar;

import h1.x_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import l4.r_2;

import org.json.JSONException;
import org.json.JSONObject;

import q1.l_2;
import q1.y_2;
import q1.z_2;

import t1.B_2;
import t1.w_2;

import w.E_2;
import w.G_2;
import w.H_2;
import w.J_2;
import w.K_2;
import w.N_2;

public final class SwitchingTaskAdapter implements c3.b_2, CallbackToFutureAdapter.Resolver, l4.c_2, r.a_2, Supplier, d1.g_2, y_2, s6.c_2, M.a_2, Y1.c_2.Owner {

    // Selects which of the shared callbacks this instance performs.
    public final int kind;

    /**
     * Each branch casts this to its own type, so a mismatched kind and target fail with
     * ClassCastException at that cast.
     */
    public final Object target;

    public SwitchingTaskAdapter(int kind, Object extra, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int a(Object obj) {
        l_2 entry = (l_2) obj;
        // getClass() throws NullPointerException on a null entry before any field is read.
        entry.getClass();
        q_2 format = (q_2) this.target;
        String expected = format.m;
        String actual = entry.b;
        // Scores 1 when entry.b equals format.m or z_2.b(format) and entry.c(format, false) holds,
        // otherwise 0.
        if ((actual.equals(expected) || actual.equals(z_2.b(format))) && entry.c(format, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Each branch hands the completer to the work it starts and returns a label for the
        // future, and kinds other than 5, 24, 26 and 27 fall to the still-capture default.
        switch (this.kind) {
            case 5:
                b0.c_2 audioSource = (b0.c_2) this.target;
                audioSource.a.execute(new l0_2(28, audioSource, completer));
                return "AudioSource-release";
            case 24:
                w.l_2 control = (w.l_2) this.target;
                control.c.execute(new A_2(29, control, completer));
                return "updateSessionConfigAsync";
            case 26:
                E_2 preCapture = (E_2) this.target;
                preCapture.a.h.e(completer);
                preCapture.b.b = true;
                return "AePreCapture";
            case 27:
                H_2 postCapture = (H_2) this.target;
                postCapture.b.i.c();
                // Kind 27 completes the future with null at once, after calling c() on
                // postCapture.b.i.
                completer.set(null);
                return "invokePostCaptureFuture";
            default:
                J_2 callback = new J_2(0, completer);
                ((O_2) this.target).b(callback);
                return "submitStillCapture";
        }
    }

    @Override
    public Object b() {
        Object result;
        Object obj = this.target;
        // Kinds 1 to 3 run their SQLite work in one transaction, where setTransactionSuccessful is
        // reached only if nothing throws and endTransaction in finally then commits or rolls back.
        switch (this.kind) {
            case 1:
                b3.h_2 store = (b3.h_2) obj;
                store.getClass();
                R4.y_2 builder = new R4.y_2(12, false);
                builder.c = null;
                builder.d = new ArrayList<>();
                builder.e = null;
                builder.b = "";
                HashMap counts = new HashMap();
                SQLiteDatabase database = store.b();
                database.beginTransaction();
                try {
                    // Each log_event_dropped row goes to the p_2 callback built from the store,
                    // the counts map and the builder, and the value of w becomes the result.
                    result = b3.h_2.w(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new p_2(store, counts, builder, 9));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            case 2:
                b3.h_2 eventStore = (b3.h_2) obj;
                // With b.l() at 100000 and d.d at 30000, the cutoff is 70000 and only events with
                // timestamp_ms below 70000 are counted and deleted.
                long cutoff = eventStore.b.l() - eventStore.d.d;
                SQLiteDatabase eventsDb = eventStore.b();
                eventsDb.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = eventsDb.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        // Before deleting, each transport's old-row count is passed to t() with
                        // MESSAGE_TOO_OLD inside the same transaction.
                        while (cursor.moveToNext()) {
                            eventStore.t(cursor.getInt(0), X2.c_2.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    } finally {
                        // Closing in finally frees the cursor even when t() throws.
                        cursor.close();
                    }
                    // delete returns how many rows it removed, and that count is boxed as the
                    // result.
                    result = Integer.valueOf(eventsDb.delete("events", "timestamp_ms < ?", args));
                    eventsDb.setTransactionSuccessful();
                } finally {
                    eventsDb.endTransaction();
                }
                return result;
            case 3:
                b3.h_2 uploadStore = (b3.h_2) ((a3.i_2) obj).i;
                SQLiteDatabase metricsDb = uploadStore.b();
                metricsDb.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping last_metrics_upload_ms share one
                    // transaction, so both apply or neither does.
                    metricsDb.compileStatement("DELETE FROM log_event_dropped").execute();
                    metricsDb.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadStore.b.l()).execute();
                    metricsDb.setTransactionSuccessful();
                } finally {
                    metricsDb.endTransaction();
                }
                return null;
            default:
                a3.j_2 initializer = (a3.j_2) obj;
                // The default kind calls initializer.c.a with 1 and false for each U2.i_2 that h
                // returns for a k(12) argument.
                for (U2.i_2 context : (Iterable<U2.i_2>) ((b3.h_2) initializer.b).h(new k(12))) {
                    initializer.c.a(context, 1, false);
                }
                return null;
        }
    }

    // Kind 0: the decoder's output buffer goes back to its pool.
    @Override
    public void releaseOutputBuffer(Y1.c_2 buffer) {
        ((PooledEventQueue) this.target).releaseOutputBuffer(buffer);
    }

    @Override
    public Object create(l4.b_2 container) {
        // Passes the container, cast to r_2, to StorageRegistrar.a, and kind is not consulted.
        return StorageRegistrar.a((StorageRegistrar) this.target, (r_2) container);
    }

    @Override
    public Object get() {
        // Kinds 9 and 10 return target itself, and any other kind reads FLASH_INFO_AVAILABLE
        // through x.j_2.a.
        switch (this.kind) {
            case 9:
                return (h1.j_2) this.target;
            case 10:
                return (A.k) this.target;
            default:
                return ((x.j_2) this.target).a(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        }
    }

    @Override
    public void i(Object obj) {
        // handled stays false for a null message or JSON without a usable boolean, since the error
        // is only logged, and the value still goes to h on the target of the SwitchingTaskAdapter
        // held in target.
        boolean handled = false;
        if (obj != null) {
            try {
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((A.m_2) ((SwitchingTaskAdapter) this.target).target).h(handled);
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 11 to 15 pass target to a method of the L_2 argument, while 16, 17 and the default
        // change fields of an i1.j_2 state.
        switch (this.kind) {
            case 11:
                ((L_2) obj).C((D_2) this.target);
                return;
            case 12:
                ((L_2) obj).t((a1.f_2) this.target);
                return;
            case 13:
                ((L_2) obj).B((c1.c_2) this.target);
                return;
            case 14:
                ((L_2) obj).C(((x_2) this.target).a.K);
                return;
            case 15:
                ((L_2) obj).F((F) this.target);
                return;
            case 16:
                i1.j_2 state = (i1.j_2) obj;
                // Kind 16 shifts x by g and y by e, so x 10 and y 4 with g 3 and e -2 become 13
                // and 2.
                int x = state.x;
                h1.f_2 offset = (h1.f_2) this.target;
                state.x = x + offset.g;
                state.y += offset.e;
                return;
            case 17:
                ((i1.j_2) obj).n = (I_2) this.target;
                return;
            default:
                i1.j_2 stateToUpdate = (i1.j_2) obj;
                // The default branch also serves kind 18 from the five-argument constructor and
                // copies B_2.a into v.
                stateToUpdate.v = ((B_2) this.target).a;
                return;
        }
    }

    @Override
    public ListenableFuture apply(Object obj) {
        Boolean enabled = (Boolean) obj;
        K_2 owner = (K_2) this.target;
        owner.getClass();
        // Boolean.TRUE.equals treats null as false, so null and false both return M.m_2.c without
        // registering anything.
        if (Boolean.TRUE.equals(enabled)) {
            long timeoutNanos = owner.g;
            G_2 predicate = new G_2(1);
            // owner.g is read as nanoseconds, so 3000000000 becomes a 3000 ms limit for M.e_2.
            long toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
            N_2 listener = new N_2(predicate);
            w.l_2 control = owner.d;
            control.r(listener);
            k0.l_2 future = listener.b;
            // The w.j_2 built from control and listener is attached to future.b together with
            // control.c as its executor.
            future.b.a(new w.j_2(4, control, listener), control.c);
            return CallbackToFutureAdapter.getFuture(new M.e_2(future, owner.c, toMillis, 1));
        }
        return M.m_2.c;
    }

    @Override
    public Object apply_2(Object obj) {
        long value = ((Long) obj).longValue();
        f0.z_2 source = (f0.z_2) this.target;
        Rational rational = source.r;
        // A null rational, or one whose numerator equals its denominator, returns value unchanged,
        // and otherwise 3/2 applied to 1001 gives round(1501.5), which is 1502.
        return (rational == null || rational.getDenominator() == rational.getNumerator()) ? value : Math.round(rational.doubleValue() * value);
    }

    public SwitchingTaskAdapter(i1.a_2 origin, w_2 info, B_2 data, IOException error, boolean flag) {
        this.kind = 18;
        this.target = data;
    }

    /**
     * Takes target first and kind second, which is the reverse of the three-argument constructor.
     */
    public SwitchingTaskAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
