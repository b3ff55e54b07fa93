// Stand-in for the Flutter engine as FlutterEngineCache holds it.
package registry;

public interface ChannelHandler {
}
