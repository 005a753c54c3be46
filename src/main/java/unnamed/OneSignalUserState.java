/*
 * A PushStateSync for channel type 3 whose id is kept in OneSignal's static state: getId reads it,
 * and updateId writes it, persists it and passes the change on. New user states are
 * StateSnapshot(id, true, 1). applyExtras and onSyncSuccess do nothing, and refresh only schedules
 * the worker.
 */
package unnamed;

import com.onesignal.OSSubscriptionState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OneSignalUserState extends PushStateSync {
    public static boolean sending;

    public OneSignalUserState(SyncChannel channel) {
        super(channel);
    }

    @Override
    public final int getChannelType() {
        return 3;
    }

    @Override
    public final StateSnapshot newUserState(String id) {
        return new StateSnapshot(id, true, 1);
    }

    @Override
    public final void updateIdDependents(JSONObject jSONObject) {
        if (jSONObject.has("email")) {
            ArrayList pending = com.onesignal.y.a;
        }
        if (jSONObject.has("sms_number")) {
            ArrayList pending = com.onesignal.y.a;
        }
    }

    @Override
    public final String getId() {
        return com.onesignal.y.t();
    }

    @Override
    public final void updateId(String id) {
        com.onesignal.y.f = id;
        if (com.onesignal.y.b_3 != null) {
            // The id is written to preferences under GT_PLAYER_ID only when com.onesignal.y.b_3 is
            // non-null.
            PrefsStore.saveString(PrefsStore.PREFS_FILE, "GT_PLAYER_ID", com.onesignal.y.f);
        }
        com.onesignal.y.A();
        OSSubscriptionState state = com.onesignal.y.l(com.onesignal.y.b_3);
        String previous = state.c;
        boolean unchanged = false;
        // The comparison is null-safe, so null to null counts as unchanged; the follow-up call on
        // state.b runs only when the stored value really changes.
        if (id == null ? previous == null : id.equals(previous)) {
            unchanged = true;
        }
        state.c = id;
        if (!unchanged) {
            state.b.a(state);
        }
        PendingRequest pendingRequest = com.onesignal.y.f0;
        if (pendingRequest != null) {
            com.onesignal.y.N((JSONArray) pendingRequest.payload, pendingRequest.key, (AppLogger) pendingRequest.handler);
            // A pending request is sent once with the new id and then cleared, so it is not sent
            // again.
            com.onesignal.y.f0 = null;
        }
        // Both sync managers refresh after every id update, whether or not the id changed.
        SyncManagers.primary().refresh();
        SyncManagers.secondary().refresh();
    }

    @Override
    public final void applyExtras(JSONObject jSONObject) {
    }

    @Override
    public final void refresh() {
        getWorker().schedule();
    }

    @Override
    public final void onSyncSuccess(JSONObject jSONObject) {
    }
}
