// Stand-in for Guava's MoreObjects.ToStringHelper: its values are PlatformBridge(16) holders linked by tertiary.
package naming;

import app.helpers.StringHelper;
import app.plugin.bridge.PlatformBridge;

public class ClassName extends StringHelper {
    public final String className;
    public final PlatformBridge head = new PlatformBridge(16);

    public ClassName(String className) {
        this.className = className;
        this.holder = head;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        String separator = "";
        for (PlatformBridge value = (PlatformBridge) head.tertiary; value != null; value = (PlatformBridge) value.tertiary) {
            sb.append(separator).append(value.secondary);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
