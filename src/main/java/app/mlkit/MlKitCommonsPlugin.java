/*
 * Registers a handler on the google_mlkit_commons method channel when attached to the engine and
 * removes it on detach. Every incoming call is answered as not implemented.
 */
package app.mlkit;

import result.MethodResult;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodChannel;
import channel.Result;

import plugin.FlutterPlugin;
import plugin.FlutterPluginBinding;

public class MlKitCommonsPlugin implements FlutterPlugin, MethodCallHandler {
    public MethodChannel channel;

    @Override // plugin.FlutterPlugin
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.channel = new MethodChannel(binding.messenger, "google_mlkit_commons");
        this.channel.setMethodCallHandler(this);
    }

    @Override // plugin.FlutterPlugin
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Only the handler is cleared; the channel object stays referenced until the next attach
        // replaces it.
        this.channel.setMethodCallHandler(null);
    }

    @Override // channel.MethodCallHandler
    public void onMethodCall(MethodCall call, Result result) {
        ((MethodResult) result).notImplemented();
    }
}
