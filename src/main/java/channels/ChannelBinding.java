/*
 * Pairs the instance-manager messenger wrapper with a kind number; both are fixed at construction.
 */
package channels;

import camera.messages.MessengerWrapper;

/** camera_android_camerax's finalization listener (kind 28). */
public class ChannelBinding {
    public final MessengerWrapper api;
    public final int kind;

    public ChannelBinding(MessengerWrapper api, int kind) {
        this.api = api;
        this.kind = kind;
    }
}
