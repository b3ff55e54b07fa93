// Stand-in for the CameraX class that owns the current capture session.
package device;

public class SessionOwner {
    public Object session;
}
