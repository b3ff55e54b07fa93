// Stand-in for Firebase Auth's FirebaseUser.
package authstate;

public class AuthUserImpl {
    public final String appName;

    public AuthUserImpl(String appName) {
        this.appName = appName;
    }
}
