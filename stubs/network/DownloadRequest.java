// Stand-in for Firebase Storage's GetNetworkRequest, answered from the bucket's copy in the app's files.
package network;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class DownloadRequest extends HttpRequest {
    public final File file;
    public final long offset;

    public DownloadRequest(Uri uri, FirebaseApp app, long offset) {
        this.file = new File(app.context.getFilesDir(), uri.getAuthority() + uri.getPath());
        this.offset = offset;
    }

    @Override
    public void performRequest() {
        if (!file.isFile()) {
            responseCode = 404;
            return;
        }
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            int start = (int) Math.min(offset, bytes.length);
            responseCode = start > 0 ? 206 : 200;
            contentLength = bytes.length - start;
            // The ETag here hashes the file bytes rather than coming from the server.
            headers.put("ETag", Integer.toHexString(Arrays.hashCode(bytes)));
            stream = new ByteArrayInputStream(bytes, start, contentLength);
        } catch (IOException e) {
            exception = e;
        }
    }
}
