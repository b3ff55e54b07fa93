// Stand-in for protobuf's Timestamp.
package com.google.protobuf;

public class C0_2 {
    private final long seconds;
    private final int nanos;

    public C0_2(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public long w() {
        return seconds;
    }

    public int x() {
        return nanos;
    }
}
