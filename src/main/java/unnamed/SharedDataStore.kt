/*
 * Keeps the app's persisted state in one private SharedPreferences file. This covers server and
 * theme settings, per-user unsaved progress, analytics properties, the reader's resume position,
 * timers, and paywall and tariff state, mostly as strings holding JSON. Reader position writes
 * depend on call order: saveReaderResumeTarget and saveReaderEpisodeIndex only write when the
 * story id stored by setLastOpenedStoryTextId matches. Upgrade payment and tariff window keys
 * include the API url, so values saved under different servers stay apart. Methods that touch
 * unsaved progress or tariff state lock on the instance.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import org.json.JSONObject
import fenbenor.me.core.AppError
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.features.episodePaywall.EpisodePaywallGateState
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffWindowState

class SharedDataStore(context: Context) : SharedDataAccess {
    /**
     * Exposed directly, so other code can read or write these keys without going through the
     * methods below.
     */
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("fenbenorPreferences", Context.MODE_PRIVATE)
    /**
     * ignoreUnknownKeys lets decoding skip stored fields the target class does not declare, and
     * encodeDefaults also writes fields that hold their default value.
     */
    private val stateJson by lazy {
        Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    }
    /** The Json the stored states are written with (EpisodePaywallGate reads its state back with it). */
    val json: Json get() = stateJson
    /**
     * Configured the same as stateJson but kept as its own lazily built instance, used only for
     * ReaderResumeTarget.
     */
    private val targetJson by lazy {
        Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    }
    /**
     * Same configuration again, used for tariff window state and exposure entries.
     */
    private val exposureJson by lazy {
        Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    }

    override fun getApiUrl(): String {
        return prefs.getString("apiUrl", AppDefaults.apiUrl)!!
    }

    override fun getConfigName(): String {
        return prefs.getString("configName", AppDefaults.configName)!!
    }

    /**
     * With nothing stored, devices above API 28 follow the system night mode and older ones
     * default to light mode.
     */
    override fun getLightOrDarkTheme(): Int {
        return prefs.getInt(
            "appsLightOrDarkThemeKey",
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }

    override fun clearUnsavedProgress(userId: String) {
        synchronized(this) {
            // Progress saved for a different user is left in place; only the matching user can
            // clear it.
            if (prefs.getString("unsavedProgressUserId", null) != userId) {
                return
            }
            synchronized(this) {
                prefs.edit()
                    .remove("unsavedProgress")
                    .remove("unsavedProgressUserId")
                    .apply()
            }
        }
    }

    override fun getUnsavedProgress(userId: String): JSONObject? {
        synchronized(this) {
            val progress = prefs.getString("unsavedProgress", null)
            val storedUserIdForProgress = prefs.getString("unsavedProgressUserId", null)
            // Both keys must be present and match, so progress is never handed to another user. A
            // malformed stored string makes the JSONObject constructor throw rather than return
            // null.
            if (progress != null && storedUserIdForProgress == userId) {
                return JSONObject(progress)
            }
            return null
        }
    }

    override fun getAnalyticsProperties(): LinkedHashMap<String, Any>? {
        // The "{}" default makes a never-saved set decode to an empty map.
        val analyticsPropertiesString = prefs.getString("analyticsProperties", "{}")!!
        val analyticsPropertiesObject = Json.decodeFromString<JsonElement>(analyticsPropertiesString).jsonObject
        val analyticsProperties = LinkedHashMap<String, Any>()
        for ((k, v) in analyticsPropertiesObject) {
            // Types are tried in order: 5 becomes an Int, 5000000000 (too big for Int) becomes a
            // Long, and anything else with content, such as 1.5 or a saved true, comes back as the
            // String "1.5" or "true".
            analyticsProperties[k] = v.jsonPrimitive.intOrNull
                ?: v.jsonPrimitive.longOrNull
                ?: v.jsonPrimitive.contentOrNull
                ?: run {
                    // a stored value that is neither a number nor text makes the whole set unusable
                    Diagnostics.report("not undefined value primitive value")
                    return null
                }
        }
        return analyticsProperties
    }

    override fun setContentType(contentType: String?) {
        prefs.putStringOrRemove("contentTypeKey", contentType)
    }

    override fun setCurrentStoryIdForSubscription(id: String?) {
        prefs.putStringOrRemove("currentStoryIdForSubscriptionKey", id)
    }

    override fun setCurrentStoryName(currStoryName: String?) {
        prefs.putStringOrRemove("currenrStoryNameKey", currStoryName)
    }

    override fun getSessionCount(): Int {
        return prefs.getInt("sessionCount", 0)
    }

    /** MainActivity's name for getSessionCount. */
    fun sessionCount(): Int = getSessionCount()

    override fun getLastCommentsDates(): List<String> {
        // With nothing stored, the "[]" default decodes to an empty list.
        val lastCommentReadDateString = prefs.getString("lastCommentsDates", "[]")!!
        return Json.decodeFromString(lastCommentReadDateString)
    }

    override fun setCommentNickname(nickname: String) {
        return prefs.putStringOrRemove("commentNickname", nickname)
    }

    override fun getLastOpenedReaderTarget(): ReaderResumeTarget? {
        val serializedTarget = prefs.getString("lastOpenedReaderTarget", null) ?: return null
        // A stored target that no longer decodes yields null instead of throwing.
        return runCatching {
            targetJson.decodeFromString<ReaderResumeTarget>(serializedTarget)
        }.getOrNull()
    }

    override fun getLastPurchasePlace(): String? {
        return prefs.getString("lastPurchasePlace", null)
    }

    override fun setLastPurchasePlace(place: String?) {
        prefs.putStringOrRemove("lastPurchasePlace", place)
    }

    override fun setLastEarlyAccessEpisodeRequest(episodeNumber: Int?, storyTextId: String?) {
        // Both parts are needed; otherwise the key is cleared. With both set, story "abc" and
        // episode 3 are stored as "abc:3".
        if (storyTextId == null || episodeNumber == null) {
            prefs.putStringOrRemove("lastEarlyAccessEpisodeRequest", null)
        } else {
            prefs.edit {
                putString(
                    "lastEarlyAccessEpisodeRequest",
                    "$storyTextId:$episodeNumber"
                )
            }
        }
    }

    override fun setLastOpenedStoryTextId(storyTextId: String?) {
        val previousStoryTextId = prefs.getString("lastOpenedStoryTextId", null)
        // commit = true writes synchronously, so the id and the cleared reader keys reach disk
        // together before this returns.
        prefs.edit(commit = true) {
            putString("lastOpenedStoryTextId", storyTextId)
            // Opening a different story, or passing null, drops the saved episode index and resume
            // target, so a position from one story can never be resumed in another. Reopening the
            // same story keeps them.
            if (storyTextId == null || storyTextId != previousStoryTextId) {
                remove("lastOpenedReaderEpisodeIndex")
                remove("lastOpenedReaderTarget")
            }
        }
    }

    override fun saveReaderResumeTarget(target: ReaderResumeTarget) {
        // Writes only for the story last passed to setLastOpenedStoryTextId, and only when the
        // target says it is resumable for its own story.
        if (prefs.getString("lastOpenedStoryTextId", null) != target.storyTextId ||
            !target.isResumableFor(target.storyTextId)
        ) {
            return
        }

        prefs.edit(commit = true) {
            putInt("lastOpenedReaderEpisodeIndex", target.episodeIndex)
            putString(
                "lastOpenedReaderTarget",
                targetJson.encodeToString(ReaderResumeTarget.serializer(), target)
            )
        }
    }

    override fun saveReaderEpisodeIndex(episodeIndex: Int, storyTextId: String) {
        if (prefs.getString("lastOpenedStoryTextId", null) != storyTextId) {
            return
        }

        // Reuses the stored target only if it is still resumable for this story, moving it to the
        // new episode. Otherwise only the index key is written below.
        val currentTarget = getLastOpenedReaderTarget()
            ?.takeIf { it.isResumableFor(storyTextId) }
            ?.copy(episodeIndex = episodeIndex)

        prefs.edit(commit = true) {
            putInt("lastOpenedReaderEpisodeIndex", episodeIndex)
            if (currentTarget != null) {
                putString(
                    "lastOpenedReaderTarget",
                    targetJson.encodeToString(ReaderResumeTarget.serializer(), currentTarget)
                )
            }
        }
    }

    override fun saveAnalyticsProperties(analyticsProperties: LinkedHashMap<String, Any?>) {
        val builder = buildJsonObject {
            // Strings, numbers and booleans are kept. Any other value, null included, is logged
            // and left out, while the rest of the map is still saved.
            analyticsProperties.forEach { (k, v) ->
                when (v) {
                    is String -> put(k, v)
                    is Number -> put(k, v)
                    is Boolean -> put(k, v)
                    else -> LogService.error("SharedData", AppError(null, "Cannot store this value"))
                }
            }
        }
        prefs.edit {
            putString("analyticsProperties", builder.toString())
        }
    }

    @Synchronized
    override fun getUpgradeTariffWindowState(storyTextId: String): UpgradeTariffWindowState? {
        val serializedState = prefs.getString(upgradeTariffWindowKey(storyTextId), null) ?: return null
        // A decode failure is logged and reported as null, the same result as a missing key.
        return runCatching {
            exposureJson.decodeFromString<UpgradeTariffWindowState>(serializedState)
        }.onFailure {
            LogService.warning("SharedData", "Failed to decode upgrade tariff window state", it)
        }.getOrNull()
    }

    override fun getLinkedInKey(): Int {
        return prefs.getInt("linkedInKey", 1)
    }

    override fun getUpgradePayment(story: String): String? {
        // The key combines the prefix, the current API url, a separator and the story.
        val key = KeyFormatter.format("upgradePayment.", getApiUrl(), "|", story)
        return prefs.getString(key, null)
    }

    fun getUpgradeTariffExposures(): Map<String, Any> {
        synchronized(this) {
            // Scans every stored entry. Only string values under the exposure prefix that parse as
            // JSON objects are kept, and their keys keep the prefix. Unparsable entries are
            // dropped without logging.
            return prefs.all.mapNotNull { (key, value) ->
                if (!key.startsWith(UPGRADE_TARIFF_EXPOSURE_KEY_PREFIX) || value !is String) {
                    null
                } else {
                    runCatching { key to exposureJson.decodeFromString<JsonObject>(value) }.getOrNull()
                }
            }.toMap()
        }
    }

    override fun saveEpisodePaywallGateState(state: EpisodePaywallGateState, paywallTimerValue: Long) {
        // Gate state and timer value go in one asynchronous edit, so they are applied together.
        prefs.edit(commit = false) {
            putString(EPISODE_PAYWALL_GATE_STATE_KEY, stateJson.encodeToString(EpisodePaywallGateState.serializer(), state))
            putLong(PAYWALL_TIMER_VALUE_KEY, paywallTimerValue)
        }
    }

    override fun saveUpgradePayment(story: String, currentTariff: String?): Boolean {
        val key = KeyFormatter.format("upgradePayment.", getApiUrl(), "|", story)
        // commit reports whether the disk write succeeded. A null tariff removes the key.
        return prefs.edit().putString(key, currentTariff).commit()
    }

    /**
     * Holds the same instance lock as getUnsavedProgress and clearUnsavedProgress, so a read sees
     * the progress and its user id from one save.
     */
    @Synchronized
    fun saveUnsavedProgress(userId: String, progress: JSONObject) {
        prefs.edit {
            putString("unsavedProgress", progress.toString())
                .putString("unsavedProgressUserId", userId)
        }
    }

    fun saveTimerEnd(timerEndInMillis: Long) {
        prefs.edit {
            // Two ends are kept: one on the boot-relative clock, which ignores wall-clock changes,
            // and one on wall-clock time.
            putLong("timerEndOffset", SystemClock.elapsedRealtime() + timerEndInMillis)
            putLong("timerEndTime", System.currentTimeMillis() + timerEndInMillis)
            if (timerEndInMillis > 0) {
                // Reads the committed values, not this pending edit. With no earlier save, "now"
                // is used, so the first timer ever counts as 0 + 1 = 1.
                val timerLastSavedTime = prefs.getLong("numberOfTimersCountLastSavedTimeKey", System.currentTimeMillis())
                // if last timer was not today, we reset timers count to 0
                val numberOfTimersCount = if (!DateUtils.isToday(timerLastSavedTime)) {
                    // The first timer after the day changes restarts the count at 0. A second one
                    // that same day makes it 1.
                    0
                } else {
                    prefs.getInt("numberOfTimersCountKey", 0) + 1
                }
                putInt("numberOfTimersCountKey", numberOfTimersCount)
                putLong("numberOfTimersCountLastSavedTimeKey", System.currentTimeMillis())
            }
        }
    }

    fun getReferenceTime(): Long? {
        // A missing start reading defaults to Long.MAX_VALUE, which makes the difference negative.
        // With start 10000, a clock of 15000 and referenceTime 1000000, the result is 1005000.
        val referenceTimeFromStart = SystemClock.elapsedRealtime() - prefs.getLong("referenceTimeFromStart", Long.MAX_VALUE)
        val referenceTime = prefs.getLong("referenceTime", 0)
        // When the boot clock is behind the stored start, this call returns null. The start is
        // then set to 0, so later calls add the whole boot-relative clock to referenceTime.
        if (referenceTimeFromStart < 0 && referenceTime != 0L) {
            prefs.edit {
                putLong("referenceTimeFromStart", 0)
            }
        }
        return if (referenceTimeFromStart < 0 || referenceTime == 0L) {
            null
        } else {
            referenceTime + referenceTimeFromStart
        }
    }

    /**
     * Scoped by API url, like the upgrade payment key, so the same story under two servers keeps
     * separate state.
     */
    fun upgradeTariffWindowKey(storyTextId: String): String = KeyFormatter.format(
        "upgradeTariffWindow.",
        getApiUrl(),
        "|",
        storyTextId
    )

    /** The stored night mode that App applies at its start. */
    fun theme(): Int = getLightOrDarkTheme()

    /** The Parse server address that App starts Parse with. */
    fun serverUrl(): String = getApiUrl()

    private companion object {
        private const val EPISODE_PAYWALL_GATE_STATE_KEY = "episodePaywallGateState"
        private const val PAYWALL_TIMER_VALUE_KEY = "paywallTimerValue"
        private const val UPGRADE_TARIFF_EXPOSURE_KEY_PREFIX = "upgradeTariffExposure."
    }
}
