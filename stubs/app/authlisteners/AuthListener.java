// Stand-in for FirebaseAuth.AuthStateListener.
package app.authlisteners;

import com.google.firebase.auth.FirebaseAuth;

public interface AuthListener {
    void onAuthChanged(FirebaseAuth auth);
}
