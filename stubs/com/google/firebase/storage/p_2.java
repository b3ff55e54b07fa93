// Stand-in for a merged Firebase lambda class; kind 1 hands a task's result to a completion source.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class p_2 implements OnSuccessListener<Object> {
    public final TaskCompletionSource<Object> source;

    public p_2(int kind, TaskCompletionSource<Object> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        source.setResult(result);
    }
}
