/*
 * Callback that, once a push has been processed, builds and queues a notification task from the
 * push bundle unless the result says the push was already handled. The bundle is turned into JSON
 * once, and that JSON is shared by the payload and the task. Mode 0 needs a non-null result, while
 * any other mode also treats a null result as unhandled.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class PushResultHandler implements ProcessedCallback {

    public final int mode;
    public final Bundle bundle;
    public final Context context;

    public PushResultHandler(Bundle bundle, Context context, int mode) {
        this.mode = mode;
        this.bundle = bundle;
        this.context = context;
    }

    @Override
    public final void onResult(ProcessResult result) {
        switch (this.mode) {
            // A null result in this mode throws NullPointerException at wasHandled.
            case 0: {
                if (!result.wasHandled()) {
                    JSONObject payloadJson = com.onesignal.c.b(this.bundle);
                    NotificationPayload payload = new NotificationPayload(payloadJson);
                    NotificationTask task = new NotificationTask(this.context);
                    // After construction the task is given the same JSON and context again, then
                    // the parsed payload, before it is wrapped with its config and handed to
                    // com.onesignal.c.h.
                    task.payloadJson = payloadJson;
                    task.context = this.context;
                    task.setPayload(payload);
                    com.onesignal.c.h(new com.onesignal.r(task, task.config));
                }
                return;
            }
            default: {
                // Unlike mode 0, a missing result counts as unhandled here, so the notification is
                // still built.
                if (result == null || !result.wasHandled()) {
                    JSONObject payloadJson = com.onesignal.c.b(this.bundle);
                    NotificationPayload payload = new NotificationPayload(payloadJson);
                    NotificationTask task = new NotificationTask(this.context);
                    task.payloadJson = payloadJson;
                    task.context = this.context;
                    task.setPayload(payload);
                    com.onesignal.c.h(new com.onesignal.r(task, task.config));
                }
                return;
            }
        }
    }

}
