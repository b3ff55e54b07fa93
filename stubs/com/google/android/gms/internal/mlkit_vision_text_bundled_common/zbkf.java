// Stand-in for an ML Kit text function interface.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface zbkf {
    Object zba(Object input);
}
