/*
 * Success listener whose kind picks one of two reactions for a FirebaseMessaging instance. Kind 0
 * takes a TopicSyncTask and, when messaging.e.t() is true and the queue has an entry, schedules an
 * immediate sync unless one is already running, reading that flag under the task's lock. Any other
 * kind takes a CloudMessage, logs its intent and registers a new kind-1 listener on the next
 * proxied notification data, so the chain continues while messages arrive.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingSuccessListener implements OnSuccessListener {
    
    public final int kind;
    
    public final FirebaseMessaging messaging;
    
    public MessagingSuccessListener(FirebaseMessaging firebaseMessaging, int i) {
        this.kind = i;
        this.messaging = firebaseMessaging;
    }
    
    @Override
    public void onSuccess(Object obj) {
    
        switch (this.kind) {
            case 0: {
                TopicSyncTask task = (TopicSyncTask) obj;
                if (this.messaging.e.t() && task.queue.peek() != null) {
                    boolean syncing;
                    synchronized (task) {
                        syncing = task.syncing;
                    }
                    if (!syncing) {
                        task.scheduleSync(0L);
                    }
                }
                return;
            }
            default: {
                CloudMessage cloudMessage = (CloudMessage) obj;
                if (cloudMessage != null) {
                    MessagingEvents.logIntent(cloudMessage.getIntent());
                    ((Rpc) this.messaging.c.d).getProxiedNotificationData().addOnSuccessListener(this.messaging.f, new MessagingSuccessListener(this.messaging, 1));
                }
                return;
            }
        }
    }
}
