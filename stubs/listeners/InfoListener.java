// Stand-in for an unidentified info listener.
package listeners;

import payloads.InfoPayload;

public interface InfoListener {
    void onInfo(InfoPayload payload);
}
