// Stand-in for a merged Firebase lambda class; kind 1 hands a task's failure to a completion source.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class q_2 implements OnFailureListener {
    public final TaskCompletionSource<?> source;

    public q_2(TaskCompletionSource<?> source, int kind) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        source.setException(e);
    }
}
