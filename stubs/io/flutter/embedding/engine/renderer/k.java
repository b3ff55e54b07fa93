// Stand-in for the Flutter engine's TextureRegistry (FlutterRenderer), under its shrunk name.
package io.flutter.embedding.engine.renderer;

public interface k {
}
