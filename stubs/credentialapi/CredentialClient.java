// Stand-in for the FIDO2 API client.
package credentialapi;

public class CredentialClient {
}
