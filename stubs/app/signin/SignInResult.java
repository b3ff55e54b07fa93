// Stand-in for Firebase Auth's FirebaseUser.
package app.signin;

public abstract class SignInResult {
    public String uid;
}
