// Stand-in for Firebase Auth's FirebaseUser.
package authstate;

public class AuthUserImpl extends app.auth.AuthUser {
    public final String appName;

    public AuthUserImpl(String appName) {
        this.appName = appName;
    }
}
