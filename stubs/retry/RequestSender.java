// Stand-in for Firebase Storage's ExponentialBackoffSender, sending once: the stand-in server does not fail.
package retry;

import network.HttpRequest;

public class RequestSender {
    public boolean e; // canceled

    public void a(HttpRequest request, boolean closeRequest) {
        request.performRequest();
        if (closeRequest) {
            request.close();
        }
    }

    public void send(HttpRequest request, boolean closeRequest) {
        a(request, closeRequest);
    }
}
