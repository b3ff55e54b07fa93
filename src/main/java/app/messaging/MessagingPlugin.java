package app.messaging;

/** firebase_messaging's FlutterFirebaseMessagingPlugin, as its task listeners hold it. */
public class MessagingPlugin {
}
