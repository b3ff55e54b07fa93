// Stand-in for Firebase Auth's FirebaseUser: its user id, e-mail and display name.
package app.signin;

public abstract class SignInResult {
    public String uid;
    public String email;
    public String displayName;
}
