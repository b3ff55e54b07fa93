// Stand-in for Firebase Storage's NetworkRequest: one request and the response it got.
package network;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public abstract class HttpRequest {
    public int responseCode;
    public Exception exception;
    public int contentLength = -1;
    public InputStream stream;
    public final HashMap<String, String> headers = new HashMap<>();

    public abstract void performRequest();

    public String getResponseHeader(String name) {
        return headers.get(name);
    }

    public void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
