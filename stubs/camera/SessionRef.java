// Stand-in for the CameraX lambda that holds the session's owner.
package camera;

public class SessionRef {
    public final Object owner;

    public SessionRef(Object owner) {
        this.owner = owner;
    }
}
