// Stand-in for Firebase Storage's NetworkRequest: a request whose answer is a JSON body.
package network;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkRequest extends HttpRequest {
    public String rawResult;

    public boolean isResultSuccess() {
        return exception == null && responseCode >= 200 && responseCode < 300;
    }

    public JSONObject getResultBody() {
        try {
            return rawResult == null ? new JSONObject() : new JSONObject(rawResult);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void completeTask(StorageMetadata result, TaskCompletionSource<StorageMetadata> source) {
        if (isResultSuccess()) {
            source.setResult(result);
        } else {
            source.setException(StorageException.b(responseCode, exception));
        }
    }
}
