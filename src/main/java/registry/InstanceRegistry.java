/*
 * A PigeonCodec of kind 1 that also holds a finalization listener. add only swaps the argument
 * order for addInstance, so after it the codec decodes that identifier to the instance.
 */
package registry;

import channels.ChannelBinding;
import webview.PigeonCodec;

/** camera_android_camerax's instance manager, in its Pigeon codec. */
public class InstanceRegistry extends PigeonCodec {
    public final ChannelBinding finalizationListener;

    public InstanceRegistry(ChannelBinding finalizationListener) {
        super(1);
        this.finalizationListener = finalizationListener;
    }

    public void add(Object instance, long identifier) {
        addInstance(identifier, instance);
    }
}
