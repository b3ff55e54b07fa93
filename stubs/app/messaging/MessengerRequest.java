// Stand-in for Play services cloudmessaging's MessengerIpcClient.Request.
package app.messaging;

import android.os.Bundle;
import android.os.Message;
import com.google.android.gms.tasks.TaskCompletionSource;
import tasks.TaskException;

public class MessengerRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<Bundle> source = new TaskCompletionSource<>();

    public MessengerRequest(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }

    public Message toMessage() {
        // No replyTo messenger or package extra is set, unlike cloudmessaging's request message.
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = id;
        message.setData(data);
        return message;
    }

    public void fail(TaskException error) {
        source.trySetException(error);
    }
}
