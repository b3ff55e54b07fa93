// Stand-in for FIDO2's PublicKeyCredentialCreationOptions.
package credentialmodel;

public class CredentialOptions {
    public final byte[] challenge;

    public CredentialOptions(byte[] challenge) {
        this.challenge = challenge;
    }
}
