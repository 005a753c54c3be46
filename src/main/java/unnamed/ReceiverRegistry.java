/*
 * A base class that keeps one broadcast receiver registered on the application context while
 * enabled is true or listeners is non-empty. Registration is updated each time register or
 * reconcileRegistration runs. Both methods create a ReceiverHandle for the stored filter when one
 * is needed, and unregister and drop it otherwise. They differ only in the integer passed to
 * ReceiverHandle. Subclasses implement onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public abstract class ReceiverRegistry {
    public final Context context;
    public final IntentFilter filter;
    public final HashSet listeners = new HashSet();
    public final Object owner;
    public BroadcastReceiver receiver = null;
    /**
     * Together with a non-empty listeners set, this flag decides whether the receiver stays
     * registered.
     */
    public volatile boolean enabled = false;

    public ReceiverRegistry(MultiRoleDelegate multiRoleDelegate, IntentFilter intentFilter, Context context) {
        this.owner = multiRoleDelegate;
        this.filter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context only when getApplicationContext returns null.
        this.context = applicationContext != null ? applicationContext : context;
    }

    public void register() {
        if ((this.enabled || !this.listeners.isEmpty()) && this.receiver == null) {
            BroadcastReceiver receiverHandle = new ReceiverHandle(this, 5);
            this.receiver = receiverHandle;
            // From API 33 registerReceiver takes a flags argument; 2 is Context.RECEIVER_EXPORTED.
            if (Build.VERSION.SDK_INT >= 33) {
                this.context.registerReceiver(receiverHandle, this.filter, 2);
            } else {
                this.context.registerReceiver(receiverHandle, this.filter);
            }
        }
        // Returns while the receiver is still needed; only otherwise does it go on to unregister.
        if (this.enabled || !this.listeners.isEmpty()) {
            return;
        }
        BroadcastReceiver broadcastReceiver = this.receiver;
        if (broadcastReceiver != null) {
            this.context.unregisterReceiver(broadcastReceiver);
            // Clearing the field lets a later call register a fresh handle.
            this.receiver = null;
        }
    }

    public abstract void onReceive(Intent intent);

    public void reconcileRegistration() {
        if ((this.enabled || !this.listeners.isEmpty()) && this.receiver == null) {
            BroadcastReceiver receiverHandle = new ReceiverHandle(this, 14);
            this.receiver = receiverHandle;
            if (Build.VERSION.SDK_INT >= 33) {
                this.context.registerReceiver(receiverHandle, this.filter, 2);
            } else {
                this.context.registerReceiver(receiverHandle, this.filter);
            }
        }
        if (this.enabled || !this.listeners.isEmpty()) {
            return;
        }
        BroadcastReceiver broadcastReceiver = this.receiver;
        if (broadcastReceiver != null) {
            this.context.unregisterReceiver(broadcastReceiver);
            this.receiver = null;
        }
    }

    public ReceiverRegistry(LayoutBridge layoutBridge, IntentFilter intentFilter, Context context) {
        this.owner = layoutBridge;
        this.filter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }
}
