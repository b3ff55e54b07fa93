// Stand-in for ML Kit's RemoteModelManager, which keeps the registrations it is given.
package services;

import java.util.Set;

public class Provider {
    public final Set registrations;

    public Provider(Set registrations) {
        this.registrations = registrations;
    }
}
