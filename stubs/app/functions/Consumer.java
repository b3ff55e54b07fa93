// Stand-in for androidx.core's Consumer.
package app.functions;

public interface Consumer {
    void accept(Object value);
}
