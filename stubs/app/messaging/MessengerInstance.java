// Stand-in for Flutter's BinaryMessenger, under the name that the web view callbacks cast to.
package app.messaging;

import io.flutter.plugin.common.BinaryMessenger;

public interface MessengerInstance extends BinaryMessenger {
}
