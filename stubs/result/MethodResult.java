// Stand-in for Flutter's MethodChannel.Result.
package result;

public interface MethodResult extends channel.Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
