// Stand-in for an already completed future: its outcome.
package tasks;

public class FutureHolder {
    public final Outcome outcome;

    public FutureHolder(Object value) {
        outcome = new Outcome(value);
    }

    public static class Outcome {
        public final Object value;

        Outcome(Object value) {
            this.value = value;
        }
    }
}
