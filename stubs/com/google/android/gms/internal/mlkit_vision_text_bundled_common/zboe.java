// Stand-in for an ML Kit text object that holds a value.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zboe {
    private final Object value;

    public zboe(Object value) {
        this.value = value;
    }

    public Object zba() {
        return value;
    }
}
