// Stand-in for Firebase Storage's NetworkRequest (here the cancel request); the Storage service is not rebuilt.
package app.messages;

import android.content.Context;

public class MessageSender {
    public final String url;
    public String sentAuthToken;
    public String sentAppCheckToken;

    public MessageSender(String url) {
        this.url = url;
    }

    public void send(Context context, String authToken, String appCheckToken) {
        sentAuthToken = authToken;
        sentAppCheckToken = appCheckToken;
    }
}
