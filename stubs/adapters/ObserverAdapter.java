// Stand-in for the lambda that adapts a function to a LiveData observer.
package adapters;

import java.util.function.Consumer;

public class ObserverAdapter implements Consumer<Object> {
    private final Consumer<Object> function;

    public ObserverAdapter(Consumer<Object> function, int kind) {
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        function.accept(value);
    }
}
