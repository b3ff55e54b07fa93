// Stand-in for Firebase Auth's FirebaseUser.
package app.auth;

public abstract class AuthUser extends app.signin.SignInResult {
}
