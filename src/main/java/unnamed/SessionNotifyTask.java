/*
 * Remote task that sends one session-notify request over a binder as transaction 9. The request
 * carries the package name, a bundle with session_id, an options bundle and a SessionCallback
 * built around resultSource. execute itself fails resultSource only on a RemoteException and
 * leaves any other outcome to the callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SessionNotifyTask extends RemoteTask {

    public final SessionServiceClient client;
    public final int sessionId;
    public final TaskCompletionSource resultSource;

    /**
     * The first completion source goes to RemoteTask; the second is the one this task reports the
     * session result on.
     */
    public SessionNotifyTask(SessionServiceClient client, TaskCompletionSource taskCompletionSource, int sessionId, TaskCompletionSource resultSource) {
        super(taskCompletionSource);
        this.sessionId = sessionId;
        this.resultSource = resultSource;
        this.client = client;
    }

    @Override // unnamed.RemoteTask
    public final void execute() {
        SessionServiceClient sessionClient = this.client;
        try {
            final SessionService service = sessionClient.connection.service;
            final String packageName = sessionClient.packageName;
            final int id = this.sessionId;
            final Bundle bundle = new Bundle();
            bundle.putInt("session_id", id);
            final Bundle options = SessionServiceClient.createOptions();
            final SessionCallback callback = new SessionCallback(sessionClient, this.resultSource, 3);
            final BaseBinderProxy proxy = (SessionServiceProxy) service;
            // The write order must match what the remote side reads. Each bundle is preceded by 1,
            // the AIDL marker for a non-null parcelable.
            Parcel parcel = proxy.obtainData();
            parcel.writeString(packageName);
            int version = ParcelWriter.version;
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            parcel.writeInt(1);
            options.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(callback);
            proxy.transact(9, parcel);
        } catch (RemoteException e) {
            SessionServiceClient.logger.error(e, "notifySessionFailed");
            this.resultSource.trySetException(e);
        }
    }
}
