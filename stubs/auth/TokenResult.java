// Stand-in for Firebase Auth's GetTokenResult.
package auth;

public class TokenResult {
    public final String value;

    public TokenResult(String value) {
        this.value = value;
    }
}
