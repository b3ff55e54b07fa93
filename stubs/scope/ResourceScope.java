// Stand-in for Play services' DeferredLifecycleHelper: its delegate, pending actions and saved state.
package scope;

import android.support.v4.media.session.s_2;
import java.util.LinkedList;

public class ResourceScope {
    public s_2 delegate;
    public final LinkedList<Object> pendingActions = new LinkedList<>();
    public Object pendingListener;
}
