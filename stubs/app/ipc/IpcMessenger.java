// Stand-in for Play services cloudmessaging's MessengerWrapper.
package app.ipc;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class IpcMessenger {
    public final Messenger messenger;

    public IpcMessenger(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        // Any other descriptor throws here; Play services also accepts its IMessengerCompat
        // binder.
        if (!"android.os.IMessenger".equals(descriptor)) {
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
        messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}
