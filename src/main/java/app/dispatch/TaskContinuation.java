package app.dispatch;

import android.os.Trace;

import app.proto.DefaultResponse;
import app.remote.FirestoreBackend;
import app.rpc.RpcMethod;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import components.ComponentFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import maps.ProxyCallback;

import reply.ResultHolder;

/**
 * Merged continuations, by kind. 12: Firestore's aggregate response under the caller's aliases
 * (map in second). 13: a call of the method in second on the task's channel. 22 (a component
 * factory): Firebase's ComponentMonitor around the component's own factory. 14 (a channel reply):
 * MapsCallbackApi.getTileOverlayTile's answer, handed to the tile worker (first) from the channel (second).
 */
public final class TaskContinuation<A, B> implements Continuation<A, B>, ComponentFactory, ResultHolder {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskContinuation(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public B then(Task<A> task) throws Exception {
        // Only kind 12 has its own case, and every other kind falls to default.
        switch (kind) {
            case 12: {
                if (!task.isSuccessful()) {
                    // Rethrowing fails the continued task with the same exception.
                    throw task.getException();
                }
                Map<String, String> aliases = (Map<String, String>) second;
                Map<String, Object> result = new HashMap<>();
                for (Map.Entry<String, Object> entry : ((DefaultResponse) task.getResult()).result.entrySet()) {
                    // Each key is replaced by the caller's alias. A key with no alias becomes
                    // null, and if two keys share an alias the last one wins.
                    result.put(aliases.get(entry.getKey()), entry.getValue());
                }
                return (B) result;
            }
            default:
                // The call is wrapped in an already-completed task, so B is a Task here.
                return (B) Tasks.forResult(((FirestoreBackend) task.getResult()).newCall((RpcMethod) second));
        }
    }

    @Override
    public Object create(components.ComponentContainer container) {
        // Kind 22: the trace section is named after the component (first), the component being second.
        Trace.beginSection((String) first);
        // endSection in finally keeps the trace sections balanced when the factory throws.
        try {
            return ((components.Component) second).factory.create(container);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void send(Object reply) {
        ProxyCallback worker = (ProxyCallback) first;
        // Anything but a list means the channel gave no reply.
        if (!(reply instanceof List)) {
            worker.error(new IllegalStateException("channel-error: Unable to establish connection on channel: '" + second + "'."));
            return;
        }
        List<?> answer = (List<?>) reply;
        // More than one entry is an error envelope whose code and message come first. A single
        // entry is the result, which must not be null because the return type is non-null.
        if (answer.size() > 1) {
            worker.error(new IllegalStateException(answer.get(0) + ": " + answer.get(1)));
        } else if (answer.get(0) == null) {
            worker.error(new IllegalStateException("null-error: Flutter api returned null value for non-null return value."));
        } else {
            worker.success(answer.get(0));
        }
    }
}
