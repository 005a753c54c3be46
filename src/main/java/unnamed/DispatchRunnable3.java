/*
 * Runs one of several deferred actions chosen by type, keeping a target and up to three arguments
 * in untyped fields that each case casts back. Types 0, 2 and 4 pass a request key, context and
 * result on to a handler or delegate. Type 1 switches a cascading popup's submenu, 3 removes a
 * browser-service subscription, and 5 delivers a pending callback under the dispatcher's lock. Any
 * other type dispatches an insets animation start. Callers must pass arguments whose types match
 * the type, or run fails with ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DispatchRunnable3 implements Runnable {
    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes type at 6, which no case matches, so run takes the default branch: it dispatches the
     * animation start and then starts the animator.
     */
    public DispatchRunnable3(View view, WindowInsetsAnimationCompat animation, MultiTypeWrapper bounds, ValueAnimator animator) {
        this.type = 6;
        this.first = view;
        this.second = animation;
        this.third = bounds;
        this.target = animator;
    }

    public DispatchRunnable3(final int type, final Object target, final Object first, final Object second, final Object third) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
            {
                final RequestHandler handler = (RequestHandler) this.target;
                handler.handle((RequestKey) this.first, (RequestContext) this.second, (RequestResult) this.third);
            }
            return;
            case 1:
            {
                CascadingMenu popup;
                MenuItem menuItem;
                CascadingMenuEntry entry;

                final SubMenuHoverListener hoverListener = (SubMenuHoverListener) this.target;
                popup = (CascadingMenu) hoverListener.popup;
                menuItem = (MenuItem) this.second;
                {
                    entry = (CascadingMenuEntry) this.first;
                    if (entry != null) {
                        // closeImmediately is raised only while the previous entry's menu closes,
                        // and is cleared again before the new item is acted on.
                        popup.closeImmediately = true;
                        entry.menu.close(false);
                        popup.closeImmediately = false;
                    }
                    // Only an enabled item that has a submenu is performed, with flag 4.
                    if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                        ((MenuModel) this.third).performItemAction(menuItem, null, 4);
                    }
                }
            }
            return;
            case 2:
            {
                final RequestForwarder forwarder = (RequestForwarder) this.target;
                forwarder.delegate.deliver((RequestKey) this.first, (RequestContext) this.second, (RequestResult) this.third);
            }
            return;
            case 3:
            {
                final String str = (String) this.second;
                IBinder callbackBinder = ((ServiceCallbacks) this.first).messenger.getBinder();
                BrowserService service = (BrowserService) ((ServiceBinder) this.target).service;
                // Connections are keyed by the callback messenger's binder; an unregistered binder
                // is logged and the call ends.
                final ConnectionRecord connection = (ConnectionRecord) service.connections.get(callbackBinder);
                if (connection == null) {
                    RefFactory.log("removeSubscription for callback that isn't registered id=", str, "MBServiceCompat");
                    return;
                }
                final HashMap subscriptions = connection.subscriptions;
                final IBinder binder = (IBinder) this.third;
                boolean removed = false;
                // A null token removes every subscription for the id. Otherwise only entries whose
                // token is the very same binder object are removed, and the id is dropped once its
                // list is empty.
                if (binder == null) {
                    if (subscriptions.remove(str) != null) {
                        removed = true;
                    }
                } else {
                    final List list = (List) subscriptions.get(str);
                    if (list != null) {
                        final Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (binder == ((SubscriptionEntry) iterator.next()).token) {
                                iterator.remove();
                                removed = true;
                            }
                        }
                        if (list.size() == 0) {
                            subscriptions.remove(str);
                        }
                    }
                }
                // Warns when nothing was removed, including when the id had no subscriptions at
                // all.
                if (!removed) {
                    Log.w("MBServiceCompat", "removeSubscription called for " + str + " which is not subscribed");
                }
                return;
            }
            case 4:
            {
                DeliveryTracker tracker = (DeliveryTracker) this.target;
                // The flag is set before delegating, so it stays true even if delivery throws.
                tracker.delivered = true;
                tracker.delegate.deliver((RequestKey) this.first, (RequestContext) this.second, (RequestResult) this.third);
            }
            return;
            case 5:
            {
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                // Locks the dispatcher so pending and executor change together with respect to any
                // other code that locks the same object.
                synchronized (dispatcher) {
                    CallbackStatus status = (CallbackStatus) this.first;
                    // Nothing is delivered or removed unless the status code is 0.
                    if (status.code == 0) {
                        try {
                            ((PendingCallback) this.second).deliver(this.third);
                        } finally {
                            // Removal runs in finally, so a throwing callback still leaves
                            // pending. When the last one goes, the executor is shut down and
                            // cleared.
                            dispatcher.pending.remove((PendingCallback) this.second);
                            if (dispatcher.pending.isEmpty()) {
                                dispatcher.executor.shutdown();
                                dispatcher.executor = null;
                            }
                        }
                    }
                }
            }
            return;
            default:
                // Start callbacks are dispatched before the animator is started.
                InsetsAnimationDispatcher.dispatchStart((View) this.first, (WindowInsetsAnimationCompat) this.second, (MultiTypeWrapper) this.third);
                ((ValueAnimator) this.target).start();
        }
    }
}
