package bindings;

/**
 * The maps plugin's controller of one tile overlay on the map.
 */
public final class BindingEntry {
    public final Object tileOverlay;

    /**
     * Typed Object; callers must cast back to the overlay type they stored.
     */
    public BindingEntry(Object tileOverlay) {
        this.tileOverlay = tileOverlay;
    }
}
