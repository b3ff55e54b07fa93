/*
 * Wraps one token string as a value object: equals and hashCode depend only on token, two null
 * tokens count as equal, and toString prints the value labelled as token.
 */
package app.datacollection;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

import rpc.ToStringHelper;

public final class AuthToken {
    public String token;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AuthToken)) {
            return false;
        }
        AuthToken other = (AuthToken) o;
        return Objects.equal(this.token, other.token);
    }

    @Override
    public final int hashCode() {
        // Matches equals, because equal tokens produce equal one-element array hashes.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        ToStringHelper helper = new ToStringHelper(this);
        helper.add(this.token, "token");
        return helper.toString();
    }
}
