package app.work;

import app.client.ExecutorListener;
import app.client.QueryClient;

/** dispatch.ApiTask under the name that the Firestore SDK's calls use. */
public class ApiTask extends dispatch.ApiTask {
    /**
     * Only code 17 reads client and listener, as a QueryClient and an EventListener.
     */
    public ApiTask(int code, QueryClient client, ExecutorListener listener) {
        super(code, client, listener);
    }
}
