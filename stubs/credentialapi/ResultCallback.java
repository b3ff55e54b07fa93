// Stand-in for the FIDO2 callbacks: completes the task with the service's PendingIntent.
package credentialapi;

import android.app.PendingIntent;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultCallback {
    private final TaskCompletionSource<PendingIntent> source;

    public ResultCallback(TaskCompletionSource<PendingIntent> source) {
        this.source = source;
    }

    public void zzb(PendingIntent intent) {
        source.setResult(intent);
    }
}
