// Stand-in for Firebase Storage's GetMetadataNetworkRequest, answered from the bucket's copy in the app's files.
package network;

import android.net.Uri;
import com.google.firebase.FirebaseApp;
import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

public class MetadataRequest extends NetworkRequest {
    private final Uri uri;
    private final File file;

    public MetadataRequest(Uri uri, FirebaseApp app, int kind) {
        this.uri = uri;
        this.file = new File(app.context.getFilesDir(), uri.getAuthority() + uri.getPath());
    }

    @Override
    public void performRequest() {
        if (!file.isFile()) {
            responseCode = 404;
            return;
        }
        try {
            rawResult = new JSONObject().put("bucket", uri.getAuthority()).put("name", uri.getPath().substring(1))
                    .put("size", String.valueOf(file.length())).toString();
            responseCode = 200;
        } catch (JSONException e) {
            exception = e;
        }
    }
}
