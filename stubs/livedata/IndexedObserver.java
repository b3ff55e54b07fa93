// Stand-in for the lambda that sets each source value on the mediator.
package livedata;

import java.util.function.Consumer;

public class IndexedObserver implements Consumer<Object> {
    private final MergedLiveData mediator;

    public IndexedObserver(MergedLiveData mediator, int kind) {
        this.mediator = mediator;
    }

    @Override
    public void accept(Object value) {
        mediator.setValue(value);
    }
}
