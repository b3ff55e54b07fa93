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
        // This value must be non-null. A null value on the other side compares unequal.
        return this.value.equals(that.value);
    }

    @Override 
    public int hashCode() {
        // Unlike equals, this accepts a null value.
        return Objects.hash(this.value);
    }
}
