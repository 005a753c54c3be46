package unnamed

import android.content.Context
import org.json.JSONObject

/**
 * Keeps the journal of the running account deletion in the app's preferences, so that a deletion
 * cut short by a restart resumes from its last step. An archived record is kept apart and no
 * longer resumed.
 */
class DeletionJournal(context: Context) {
    private val prefs = context.getSharedPreferences("account_deletion", Context.MODE_PRIVATE)

    fun save(record: DeletionRecord) {
        val json = JSONObject()
            .put("id", record.id)
            .put("userId", record.userId)
            .put("attempt", record.attempt)
            .put("phase", record.phase.name)
            .put("code", record.code)
            .put("message", record.message)
            .put("guestObjectId", record.guestObjectId)
            .put("pendingGuestId", record.pendingGuestId)
        check(prefs.edit().putString("record", json.toString()).commit()) { "Could not save the deletion journal" }
    }

    fun load(): DeletionRecord? {
        val json = JSONObject(prefs.getString("record", null) ?: return null)
        return DeletionRecord(
            json.getLong("id"),
            json.getString("userId"),
            json.getInt("attempt"),
            OperationPhase.valueOf(json.getString("phase")),
            json.optString("code").takeIf { json.has("code") },
            json.optString("message").takeIf { json.has("message") },
            json.optString("guestObjectId").takeIf { json.has("guestObjectId") },
            json.optString("pendingGuestId").takeIf { json.has("pendingGuestId") },
        )
    }

    fun archive() {
        val record = prefs.getString("record", null) ?: return
        check(prefs.edit().putString("archived", record).remove("record").commit()) { "Could not archive the deletion journal" }
    }
}
