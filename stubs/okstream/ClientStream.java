// Stand-in for grpc-okhttp's OkHttpClientStream.
package okstream;

public class ClientStream {
    public final Method method;
    public final StreamState state = new StreamState();
    public boolean payloadInPath;

    public ClientStream(String fullMethodName) {
        this.method = new Method(fullMethodName);
    }

    public static class Method {
        public final String fullName;

        public Method(String fullName) {
            this.fullName = fullName;
        }
    }
}
