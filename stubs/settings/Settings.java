// Stand-in for ML Kit's MlKitContext, as a component type.
package settings;

public class Settings {
}
