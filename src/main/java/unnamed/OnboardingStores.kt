package unnamed

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each owner's start story record, kept in the "onboarding" preferences under the owner's user id
 * and generation: the story shown first, the adult story the user rejected, and the genres of the
 * first poll.
 */
class OnboardingStores(val prefs: SharedPreferences) {

    /** The shown and rejected start stories of one owner. */
    class Record(val shownTextId: String?, val rejectedTextId: String?, val genres: List<String>?) {
        fun awaitsFirstStory(): Boolean = shownTextId == null

        /** The record as first poll answers; null until the poll's genres are stored. */
        fun firstPollAnswers(): Record? = if (genres == null) null else this
    }

    fun record(owner: StoryOwner): Record? {
        val stored = prefs.getString(keyOf(owner), null) ?: return null
        val json = JSONObject(stored)
        val genres = json.optJSONArray("genres")?.let { array -> List(array.length()) { array.getString(it) } }
        return Record(json.optString("shownTextId").ifEmpty { null }, json.optString("rejectedTextId").ifEmpty { null }, genres)
    }

    /** Stores shownTextId as the owner's first story in place of failedTextId; the rejection is cleared. */
    fun recordShown(owner: StoryOwner, failedTextId: String?, shownTextId: String): Record =
        save(owner, Record(shownTextId, null, record(owner)?.genres))

    fun recordRejected(owner: StoryOwner, rejectedTextId: String): Record {
        val current = record(owner)
        return save(owner, Record(current?.shownTextId, rejectedTextId, current?.genres))
    }

    fun save(owner: StoryOwner, record: Record): Record {
        val json = JSONObject()
        json.put("shownTextId", record.shownTextId)
        json.put("rejectedTextId", record.rejectedTextId)
        if (record.genres != null) {
            json.put("genres", JSONArray(record.genres))
        }
        prefs.edit().putString(keyOf(owner), json.toString()).apply()
        return record
    }

    fun keyOf(owner: StoryOwner): String = owner.userId + "#" + owner.generation

    companion object {
        private var store: OnboardingStores? = null

        /** One store per process, on the application's preferences. */
        @JvmStatic
        @Synchronized
        fun get(context: Context): OnboardingStores {
            val current = store
            if (current != null) {
                return current
            }
            val created = OnboardingStores(context.applicationContext.getSharedPreferences("onboarding", Context.MODE_PRIVATE))
            store = created
            return created
        }
    }
}
