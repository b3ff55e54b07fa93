// Stand-in for CameraX's OptionsBundle.
package config;

import java.util.HashMap;
import java.util.Map;

public class ConfigSnapshot {
    public final Map<String, Object> options;

    private ConfigSnapshot(Map<String, Object> options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    public static ConfigSnapshot from(Object config) {
        return new ConfigSnapshot(new HashMap<>((Map<String, Object>) config));
    }
}
