// Stand-in for Flutter's MethodCall.
package channel;

/**
 * Non-map gives null; Flutter's reads JSONObject, else throws.
 */
public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object arg(String key) {
        return arguments instanceof java.util.Map ? ((java.util.Map<?, ?>) arguments).get(key) : null;
    }
}
