// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package channel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
}
