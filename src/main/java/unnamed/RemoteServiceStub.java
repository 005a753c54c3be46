/*
 * Abstract Binder that is also a RemoteService and IInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteServiceStub extends Binder implements RemoteService, IInterface {

    public static final int CODE_NONE = 0;

}
