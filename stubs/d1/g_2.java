// Stand-in for media3's ListenerSet.Event.
package d1;

public interface g_2 {
    void invoke(Object listener);
}
