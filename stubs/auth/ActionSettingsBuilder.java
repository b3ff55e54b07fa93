// Stand-in for Firebase Auth's ActionCodeSettings.Builder.
package auth;

public class ActionSettingsBuilder {
}
