// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: b the message, e() copyOnWrite, c() build.
package com.google.protobuf;

public class C_2 {
    public Object b;

    public C_2(Object b) {
        this.b = b;
    }

    public void e() {
    }

    public Object c() {
        return b;
    }
}
