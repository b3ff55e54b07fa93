// Stand-in for the unidentified session configuration that DispatchRunnable's case 0 hands on.
package app.dispatch2;

public class SessionConfig {
}
