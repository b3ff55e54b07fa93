// Stand-in for Flutter's BinaryMessenger, under the name that the camera and maps code cast to.
package messaging;

public interface MessengerInstance extends app.messaging.MessengerInstance {
}
