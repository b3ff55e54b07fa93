// Stand-in for PhoneAuthProvider.OnVerificationStateChangedCallbacks.
package app.auth;

import app.firebase.VerificationError;

/**
 * Only the failure callback exists here, unlike Firebase's abstract class, which also requires
 * onVerificationCompleted.
 */
public interface VerificationCallbacks {
    void onVerificationFailed(VerificationError error);
}
