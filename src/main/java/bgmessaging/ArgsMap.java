package bgmessaging;

import java.util.HashMap;

/**
 * The arguments of a background message call.
 */
public final class ArgsMap extends HashMap<String, Object> {
    public final int kind;

    /**
     * Starts empty; kind is stored and not read here.
     */
    public ArgsMap(int kind) {
        this.kind = kind;
    }
}
