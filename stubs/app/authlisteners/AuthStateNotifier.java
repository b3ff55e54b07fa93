// Stand-in for FirebaseAuth.IdTokenListener.
package app.authlisteners;

import com.google.firebase.auth.FirebaseAuth;

public interface AuthStateNotifier {
    void notifyAuthState(FirebaseAuth auth);
}
