// Stand-in for Firebase's events Publisher (its EventBus): hands each published event to every subscriber.
package v4;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventPublisher {
    private final List<Consumer<DataCollectionEvent>> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Consumer<DataCollectionEvent> subscriber) {
        subscribers.add(subscriber);
    }

    public void publish(DataCollectionEvent event) {
        for (Consumer<DataCollectionEvent> subscriber : subscribers) {
            subscriber.accept(event);
        }
    }
}
