package app.dispatch;

import android.os.Trace;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskContinuation<A, B> implements Continuation<A, B>, components.ComponentFactory {

    public final int kind;
    public final Object first;
    public final Object second;

    public TaskContinuation(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public B then(Task<A> task) throws Exception {
        throw new IllegalStateException("No continuation of kind " + kind);
    }

    @Override
    public Object create(components.ComponentContainer container) {
        // Kind 22: Firebase's ComponentMonitor runs the component's own factory inside a trace
        // section named after the component (first), the component being second.
        Trace.beginSection((String) first);
        try {
            return ((components.Component) second).factory.create(container);
        } finally {
            Trace.endSection();
        }
    }
}
