/*
 * Wraps a nullable Boolean with value equality: two holders are equal when both values are null or
 * equal, and hashCode hashes that same value.
 */
package app.util;

import java.util.Objects;

public final class BooleanHolder {
    public Boolean value;

    @Override 
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || BooleanHolder.class != o.getClass()) {
            return false;
        }
        BooleanHolder that = (BooleanHolder) o;
        return Objects.equals(this.value, that.value);
    }

    @Override 
    public int hashCode() {
        return Objects.hash(this.value);
    }
}
