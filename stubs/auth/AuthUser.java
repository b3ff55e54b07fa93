// Stand-in for Firestore's auth.User.
package auth;

public class AuthUser {
    public final String uid;

    public AuthUser(String uid) {
        this.uid = uid;
    }
}
