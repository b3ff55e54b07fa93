// Stand-in for Flutter's MessageCodec of the proxy-api plugins.
package messaging;

import io.flutter.plugin.common.MessageCodec;

public interface MessengerHandle extends MessageCodec<Object> {
}
