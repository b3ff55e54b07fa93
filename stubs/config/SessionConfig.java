// Stand-in for an R8-merged holder of one value (a Messenger, a CascadingMenuPopup).
package config;

public class SessionConfig {
    public final Object value;

    public SessionConfig(Object value) {
        this.value = value;
    }
}
