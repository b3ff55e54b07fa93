// Stand-in for Play services' common.api.Result, the type that a ResultCallback receives.
package app.callbacks;

public interface CallbackResult {
}
