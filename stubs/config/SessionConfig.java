// Stand-in for an R8-merged holder of one value (ServiceCallbacksCompat's Messenger, the hover runnable's CascadingMenuPopup).
package config;

public class SessionConfig {
    public final Object value;

    public SessionConfig(Object value) {
        this.value = value;
    }
}
