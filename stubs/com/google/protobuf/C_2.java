// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: b is the message being built, e()
// copies it on the first write after a build, c() builds.
package com.google.protobuf;

import java.util.function.UnaryOperator;

public class C_2 {
    public Object b;
    private final UnaryOperator<Object> copier;
    private boolean built;

    public C_2(Object message) {
        this(message, UnaryOperator.identity());
    }

    public C_2(Object message, UnaryOperator<Object> copier) {
        this.copier = copier;
        this.b = copier.apply(message);
    }

    public void e() {
        if (built) {
            b = copier.apply(b);
            built = false;
        }
    }

    public Object c() {
        built = true;
        return b;
    }
}
