/*
 * Sends analytics events to Firebase and, when one is set, to a secondary tracker, with every call
 * gated by the enabled flag. init does its work only if enabled is already true. It builds A/B
 * test storage whose callback feeds each stored event into trackPendingEvents, which passes it to
 * logEvent and then logEventSuspend. The launch helpers run on the tracer's scope. The fields are
 * @Volatile because they are read from coroutines on other threads.
 */
package unnamed

import android.util.AtomicFile
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.app.Application

object AnalyticsSender {

    /**
     * Null until init runs with enabled true; until then logEvent returns false.
     */
    @Volatile
    var analytics: FirebaseAnalytics? = null
    /**
     * Must be set before init, because init and every send check it first.
     */
    @Volatile
    var enabled: Boolean = false

    /**
     * Runs each tracker call through execute or executeSuspending, whose Boolean result becomes
     * the send result, and lends its scope to the launch helpers.
     */
    val tracer = SafeRunner(SafeRunnerLogger(0, 2))
    val scope = tracer.scope as CoroutineScope
    val lock = AsyncLock()
    @Volatile
    var abTestStorage: ABTestStorage? = null

    /** The tracker of the app's sessions, once MainActivity's SessionTracker has started. */
    @Volatile
    var sessionTracker: SessionTracker? = null

    fun init(app: Application) {
        if (enabled) {
            analytics = FirebaseAnalytics.getInstance(app)
            // The file lives in noBackupFilesDir, so Android's auto backup leaves it out.
            val file = File(app.noBackupFilesDir, "ab-test-events.json")
            val ioDispatcher = AppDispatchers.io
            val mapper = ABTestFlatJsonMapper
            val recorder = ABTestCrmRecorder
            val storage = ABTestStorage(mapper, recorder, AtomicFile(file))
            // The callback routes each stored A/B event through trackPendingEvents, so it reaches
            // both trackers.
            abTestStorage = ABTestStorage(storage, scope) { event -> trackPendingEvents(event) }

            if (enabled) {
                val abTestStorage = abTestStorage
                // Flushes the storage's pending events as soon as it exists.
                abTestStorage?.flushPending()
            }
        }
    }

    /**
     * Each map entry becomes a pair for bundleOf.
     */
    fun logEvent(name: String, attributes: Map<String, Any?>): Boolean {
        if (!enabled)
            return false
        return analytics?.let { firebase ->
            tracer.execute("Firebase") { firebase.logEvent(name, bundleOf(*attributes.toList().toTypedArray())) }
        } ?: false
    }

    suspend fun logEventSuspend(name: String, attributes: Map<String, Any?>): Boolean =
        SecondaryAnalytics.tracker != null && enabled &&
            tracer.executeSuspending { SecondaryAnalytics.tracker?.logEvent(name, attributes) }

    /**
     * The cast is unchecked, both sends are awaited in order, and their Boolean results are
     * dropped.
     */
    suspend fun trackPendingEvents(value: AnalyticsEvent3) {
        @Suppress("UNCHECKED_CAST")
        val params = value.params as Map<String, Any?>
        logEvent(value.eventName(), params)
        logEventSuspend(value.eventName(), params)
    }

    /**
     * When enabled but init has not built the storage, error() throws IllegalStateException; when
     * disabled, the event is silently dropped.
     */
    suspend fun saveAbTestEvent(event: ABTestEvent) {
        if (enabled) {
            val abTestStorage = abTestStorage ?: error("AB Test storage is not initialized")
            abTestStorage.record(event)
        }
    }

    /**
     * Fire-and-forget: the returned Job lets callers join or cancel the send.
     */
    fun launchTrack(trackEvent: AnalyticsEvent3): Job = scope.launch {
        trackPendingEvents(trackEvent)
    }

    suspend fun awaitAndSend(value: DeferredAnalyticsEvent) {
        value.awaitReady()
        trackPendingEvents(value)
    }

    fun launchSend(value: QueuedAnalyticsEvent) {
        scope.launch {
            awaitAndSend(value)
        }
    }

    /**
     * With a secondary tracker present the event goes there first, and Firebase
     * only gets it after a successful send.
     */
    suspend fun trackTariffPaywall(attributes: LinkedHashMap<String, Any?>): Boolean {
        val secondaryTracker = SecondaryAnalytics.tracker
        return if (secondaryTracker != null) {
            // With the tracker present, the result is only the secondary send's result; Firebase's
            // own result is ignored.
            logEventSuspend("Upgrade tariff paywall shown", attributes).takeIf { it }?.run {
                logEvent("Upgrade tariff paywall shown", attributes)
                true
            } ?: false
        } else logEvent("Upgrade tariff paywall shown", attributes)
    }

    fun setUserProperties(info: UserInfo, properties: Map<String, String>) {
        if (!enabled)
            return
        // firstStoryTextId is never sent as a user property.
        val realProperties = properties.filterNot { (key, _) ->
            key == "firstStoryTextId"
        }
        val sanitizedProperties = realProperties.toFirebaseNames()
        val results = sanitizedProperties.mapValues { (key, value) ->
            tracer.execute("Firebase property") { analytics?.setUserProperty(key, value) }
        }

        // Reporting runs in the background, so this method returns without waiting for it.
        scope.launch {
            info.reportProperties(sanitizedProperties, results)
        }
    }

    /**
     * For example, "Paywall shown" becomes "Paywall_shown". Only spaces are replaced, and the name
     * is cut to 40 characters. An empty name throws NoSuchElementException from first().
     */
    fun sanitizeEventName(name: String): String {
        if (!name.first().isLetter()) {
            error("firebase event name must start with a letter")
        }
        val noSpaces = name.replace(' ', '_')
        return noSpaces.take(40)
    }
}
