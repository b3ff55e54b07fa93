// Stand-in for ML Kit's RemoteModelManager.RemoteModelManagerRegistration.
package services;

public class Service {
}
