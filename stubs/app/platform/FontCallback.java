// Stand-in for ResourcesCompat.FontCallback, under the name CallbackWithHandler uses.
package app.platform;

public interface FontCallback extends layoutsupport.FontCallback {
}
