// Stand-in for the library internals that DispatchTask2's library kinds reach (gRPC's stream close hand-offs, a task library's listener registry, the media browser service's subscriptions, OneSignal's in-app web view request, a view transition's state step): only the members called; nothing here is made by the app.
package unnamed

import android.os.IBinder
import android.view.View
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.internal.ClientStreamListener
import java.util.concurrent.ExecutorService

/** A stream listener told that its stream closed. */
interface CloseListener {
    fun onClose(status: Status, progress: ClientStreamListener.RpcProgress, trailers: Metadata)
}

/** A server stream's operations: the listener told when it closes. */
class ServerStreamOps(@JvmField val listener: CloseListener)

/** A forwarding stream: closed once its listener is told. */
class ForwardingStream(@JvmField val listener: CloseListener) {
    @JvmField var closed = false
}

/** A listener not yet called and the value it is called with. */
interface PendingCallback {
    fun deliver(value: Any?)
}

/** A registration's token: status 0 while it is still registered. */
class TaskToken {
    @JvmField var status = 0
}

/** A registry of pending listener calls, run on its own executor while any is pending. */
class PendingRegistry {
    @JvmField val pending: MutableSet<PendingCallback> = HashSet()
    @JvmField var executor: ExecutorService? = null
}

/** A media browser client's callbacks: the binder it is known by. */
class ServiceCallbacks(@JvmField val callbackStub: BinderHolder)

/** Something that answers its binder. */
interface BinderHolder {
    fun getBinder(): IBinder
}

/** A media browser client's connection: its subscriptions by media id. */
class ClientConnection {
    @JvmField val subscriptions = HashMap<String, MutableList<SubscriptionEntry>>()
}

/** One subscription: the token it was made with. */
class SubscriptionEntry(@JvmField val token: IBinder?)

/** The media browser service: its client connections by the callbacks' binder. */
class BrowserService {
    @JvmField val connections = HashMap<IBinder, ClientConnection>()
}

/** An in-app message's web view request: its display options. */
class WebViewRequest(@JvmField val options: Any?)

/** A view's recorded state that a transition starts from. */
class ViewDetails

/** A view transition. */
class ViewTransition

/** Applies a transition's start state to a view (nothing is recorded here, so nothing changes). */
object ViewStateApplier {
    @JvmStatic fun apply(view: View, details: ViewDetails?, transition: ViewTransition?) {}
}
