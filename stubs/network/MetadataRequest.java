// Stand-in for Firebase Storage's GetMetadataNetworkRequest, answered from the bucket's copy in the app's files.
package network;

import android.net.Uri;
import com.google.firebase.FirebaseApp;
import java.io.File;

public class MetadataRequest extends NetworkRequest {
    private final Uri uri;
    private final File file;

    public MetadataRequest(Uri uri, FirebaseApp app, int kind) {
        this.uri = uri;
        this.file = new File(app.context.getFilesDir(), uri.getAuthority() + uri.getPath());
    }

    @Override
    public void performRequest() {
        responseCode = file.isFile() ? 200 : 404;
        rawResult = "{\"bucket\":\"" + uri.getAuthority() + "\",\"name\":\"" + uri.getPath().substring(1) + "\",\"size\":\"" + file.length() + "\"}";
    }
}
