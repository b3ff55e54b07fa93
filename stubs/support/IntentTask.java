// Stand-in for Firebase Messaging's WithinAppServiceConnection.BindRequest.
package support;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public class IntentTask {
    public final Intent intent;
    public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();

    public IntentTask(Intent intent) {
        this.intent = intent;
    }
}
