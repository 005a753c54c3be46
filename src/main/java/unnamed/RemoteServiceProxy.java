/*
 * Wraps the IBinder of a remote service as an IInterface; asBinder returns the same binder passed
 * to the constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceProxy implements RemoteServiceInterface, IInterface {

    public final IBinder mRemote;

    public RemoteServiceProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }
}
