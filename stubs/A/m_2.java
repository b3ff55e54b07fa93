// Stand-in for Flutter's KeyEventChannel.OnKeyEventHandledCallback.
package A;

public interface m_2 {
    void h(boolean handled);
}
