// Stand-in for Firebase Storage's NetworkRequest with a JSON answer.
package network;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkRequest extends HttpRequest {
    public String rawResult;

    public boolean isResultSuccess() {
        return exception == null && responseCode / 100 == 2;
    }

    public JSONObject getResultBody() throws JSONException {
        return new JSONObject(rawResult);
    }

    public void completeTask(StorageMetadata result, TaskCompletionSource<StorageMetadata> source) {
        if (isResultSuccess()) {
            source.setResult(result);
        } else {
            source.setException(StorageException.b(responseCode, exception));
        }
    }
}
