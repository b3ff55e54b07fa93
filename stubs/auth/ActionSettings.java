// Stand-in for Firebase Auth's ActionCodeSettings.
package auth;

public class ActionSettings {
    public String languageCode;

    /**
     * The builder is ignored here; Firebase copies its settings into the new object.
     */
    public ActionSettings(ActionSettingsBuilder builder) {
    }
}
