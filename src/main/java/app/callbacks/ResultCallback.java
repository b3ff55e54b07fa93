/*
 * Declares one callback that receives a CallbackResult.
 */
package app.callbacks;

public interface ResultCallback {
    void onResult(CallbackResult result);
}
