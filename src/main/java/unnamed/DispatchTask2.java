/*
 * One Runnable carrying up to four untyped operands, which picks a job by kind when run. Kinds 0,
 * 2 and 4 pass a status, progress and metadata to a stream listener's close method. Kind 1 closes
 * a menu and may open a submenu, kind 3 removes a media-browser subscription, and kind 5 delivers
 * a pending callback under a lock. Kind 6 calls a OneSignal object with an activity, a string and
 * request options, and every other kind applies view state and then starts an animator. Operands
 * are cast per kind, so callers must pass the types that kind expects or run throws
 * ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DispatchTask2 implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 6 takes the default view-animation branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchTask2(int task, Object first, Object second, Object third, Object fourth) {
        this.kind = task;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Same fields as above, with the first value passed last
    public DispatchTask2(int task, Object second, Object third, Object fourth, Object first, boolean reordered) {
        // The boolean only tells this overload apart from the other constructor; its value is
        // never read.
        this.kind = task;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ClientStreamListener) this.first).closed((Status) this.second, (ClientStreamListener.RpcProgress) this.third, (Metadata) this.fourth);
                return;
            case 1: {
                // The popup is taken from the handler's delegate, so that delegate must be a
                // CascadingPopup.
                CascadingPopup popup = (CascadingPopup) ((CompositeHandler) this.first).delegate;
                MenuItem menuItem = (MenuItem) this.third;
                MenuEntry menuInfo = (MenuEntry) this.second;
                // suppressClose is true only while menu.close(false) runs and is cleared right
                // after, so any code reading the flag during that close sees it set.
                if (menuInfo != null) {
                    popup.suppressClose = true;
                    menuInfo.menu.close(false);
                    popup.suppressClose = false;
                }
                // The item action runs only for an item that is both enabled and has a submenu; a
                // disabled item or a plain item does nothing further.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBuilder) this.fourth).performItemAction(menuItem, 4);
                }
                return;
            }
            case 2:
                ((ServerStreamOps) this.first).listener.onClose((Status) this.second, (ClientStreamListener.RpcProgress) this.third, (Metadata) this.fourth);
                return;
            case 3:
                String str = (String) this.third;
                ServiceCallbacks serviceCallbacks = (ServiceCallbacks) this.second;
                CompositeHandler holder = (CompositeHandler) this.first;
                // The connection is found by the binder of the callback stub; a binder that was
                // never registered only logs a warning and returns.
                ClientConnection connection = ((BrowserService) holder.delegate).connections.get(serviceCallbacks.callbackStub.getBinder());
                if (connection == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + str);
                    return;
                }
                HashMap hashMap = connection.subscriptions;
                IBinder iBinder = (IBinder) this.fourth;
                boolean z = false;
                // A null token removes every subscription under the id; otherwise only entries
                // whose token is the very same IBinder object (identity, not equals) are removed.
                if (iBinder == null) {
                    if (hashMap.remove(str) != null) {
                        z = true;
                    }
                } else {
                    List list = (List) hashMap.get(str);
                    if (list != null) {
                        // Removal goes through the iterator so the list can change while it is
                        // walked, and every matching entry is removed, not just the first.
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            if (iBinder == ((SubscriptionEntry) it.next()).token) {
                                it.remove();
                                z = true;
                            }
                        }
                        // An emptied list is dropped, so the map never keeps an id with zero
                        // subscriptions.
                        if (list.size() == 0) {
                            hashMap.remove(str);
                        }
                    }
                }
                // z records whether anything was removed. Example: for id "a" holding tokens [t1,
                // t2], token t1 leaves [t2] and returns quietly, while token t3 removes nothing
                // and logs the warning.
                if (z) {
                    return;
                }
                Log.w("MBServiceCompat", "removeSubscription called for " + str + " which is not subscribed");
                return;
            case 4:
                ForwardingStream stream = (ForwardingStream) this.first;
                // The flag is set before the listener is notified, so code that runs inside
                // onClose already sees the stream as closed.
                stream.closed = true;
                stream.listener.onClose((Status) this.second, (ClientStreamListener.RpcProgress) this.third, (Metadata) this.fourth);
                return;
            case 5:
                PendingRegistry registry = (PendingRegistry) this.first;
                // Delivery and cleanup both happen while holding the registry's monitor, so other
                // code synchronizing on it never sees a delivered callback that is still pending.
                synchronized (registry) {
                    // Runs only when the token status is 0; any other status skips both the
                    // delivery and the removal.
                    if (((TaskToken) this.second).status == 0) {
                        try {
                            ((PendingCallback) this.third).deliver(this.fourth);
                        } finally {
                            ((PendingRegistry) this.first).pending.remove((PendingCallback) this.third);
                            // The callback is removed even if deliver throws; when it was the last
                            // one, the executor is shut down and the field is left null.
                            if (((PendingRegistry) this.first).pending.isEmpty()) {
                                ((PendingRegistry) this.first).executor.shutdown();
                                ((PendingRegistry) this.first).executor = null;
                            }
                        }
                    }
                }
                break;

            case 6:
                try {
                    ((com.onesignal.e0) this.second).g((Activity) this.third, (String) this.fourth, ((WebViewRequest) this.first).options);
                    return;
                } catch (Exception e) {
                    String message = e.getMessage();
                    // Only an exception whose message contains the no-WebView text is logged and
                    // swallowed; every other exception, including one with a null message, is
                    // rethrown.
                    if (message != null && message.contains("No WebView installed")) {
                        com.onesignal.y.a(3, "Error setting up WebView: ", e);
                        return;
                    }
                    throw e;
                }
            default:
                View view = (View) this.second;
                ViewDetails details = (ViewDetails) this.third;
                ViewTransition transition = (ViewTransition) this.fourth;
                // The view details and transition are applied first, then the animator held in
                // first is started.
                ViewStateApplier.apply(view, details, transition);
                ValueAnimator valueAnimator = (ValueAnimator) this.first;
                valueAnimator.start();
        }
    }
}
