package unnamed

import android.util.AtomicFile
import fenbenor.me.features.analytics.CachedABTestEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/*
 * The events that AnalyticsSender keeps or holds back: the A/B test assignments kept in a file
 * until they are sent, and the events that wait until they are ready. This file compiles once
 * AnalyticsEvent3 does (see build/left-out.txt).
 */

/**
 * An A/B test assignment: the test, the group the user was put in, when and in which app version.
 * It is sent as an analytics event with the params that CachedABTestEvent gives.
 */
class ABTestEvent(
    val key: String,
    val assignmentId: String,
    val test: String,
    val group: String,
    val recordedAt: Long,
    val versionAtRegistration: String,
) : AnalyticsEvent3(false, null, null, null, 0) {
    init {
        @Suppress("UNCHECKED_CAST")
        (params as MutableMap<String, Any?>).putAll(toCached().toParams())
    }

    override fun eventName(): String = "AB test assignment"

    fun toCached(): CachedABTestEvent = CachedABTestEvent(key, assignmentId, test, group, recordedAt, versionAtRegistration)

    companion object {
        fun from(cached: CachedABTestEvent) =
            ABTestEvent(cached.key, cached.assignmentId, cached.test, cached.group, cached.recordedAt, cached.versionAtRegistration)
    }
}

/** The stored assignments as a flat JSON array. */
object ABTestFlatJsonMapper {
    private val serializer = ListSerializer(CachedABTestEvent.serializer())
    private val json = Json { ignoreUnknownKeys = true }

    fun read(bytes: ByteArray): List<CachedABTestEvent> =
        if (bytes.isEmpty()) emptyList() else json.decodeFromString(serializer, bytes.toString(Charsets.UTF_8))

    fun write(events: List<CachedABTestEvent>): ByteArray = json.encodeToString(serializer, events).toByteArray(Charsets.UTF_8)
}

/** Marks an assignment as delivered to both analytics services once it has been sent. */
object ABTestCrmRecorder {
    fun markSent(event: CachedABTestEvent): CachedABTestEvent =
        event.copy(appMetricaCallCompleted = true, firebaseCallCompleted = true)
}

/**
 * The A/B test assignments kept in a file until they are sent. Made with a mapper, a recorder and
 * the file, it is the file store; made with such a store, a scope and a sender, record() stores an
 * assignment and sends it, and flushPending() sends again whatever was stored and not yet sent.
 */
class ABTestStorage private constructor(
    private val mapper: ABTestFlatJsonMapper?,
    private val recorder: ABTestCrmRecorder?,
    private val file: AtomicFile?,
    private val store: ABTestStorage?,
    private val scope: CoroutineScope?,
    private val send: (suspend (AnalyticsEvent3) -> Unit)?,
) {
    private val lock = Mutex()

    constructor(mapper: ABTestFlatJsonMapper, recorder: ABTestCrmRecorder, file: AtomicFile) :
        this(mapper, recorder, file, null, null, null)

    constructor(store: ABTestStorage, scope: CoroutineScope, send: suspend (AnalyticsEvent3) -> Unit) :
        this(null, null, null, store, scope, send)

    private fun readAll(): List<CachedABTestEvent> =
        if (file!!.baseFile.exists()) mapper!!.read(file.readFully()) else emptyList()

    private fun writeAll(events: List<CachedABTestEvent>) {
        val stream = file!!.startWrite()
        try {
            stream.write(mapper!!.write(events))
            file.finishWrite(stream)
        } catch (e: Exception) {
            file.failWrite(stream)
            throw e
        }
    }

    /** Adds the assignment, or replaces the one stored under the same key. */
    suspend fun save(event: CachedABTestEvent) = lock.withLock {
        writeAll(readAll().filter { it.key != event.key } + event)
    }

    suspend fun markSent(key: String) = lock.withLock {
        writeAll(readAll().map { if (it.key == key) recorder!!.markSent(it) else it })
    }

    suspend fun pending(): List<CachedABTestEvent> = lock.withLock {
        readAll().filter { !it.appMetricaCallCompleted || !it.firebaseCallCompleted }
    }

    suspend fun record(event: ABTestEvent) {
        store!!.save(event.toCached())
        sendStored(event.toCached())
    }

    fun flushPending() {
        scope!!.launch {
            store!!.pending().forEach { sendStored(it) }
        }
    }

    private suspend fun sendStored(event: CachedABTestEvent) {
        send!!(ABTestEvent.from(event))
        store!!.markSent(event.key)
    }
}

/** An event that is sent only once it reports ready. */
abstract class DeferredAnalyticsEvent(mask: Int) : AnalyticsEvent3(false, null, null, null, mask) {
    abstract suspend fun awaitReady()
}

/** A deferred event that is queued to be sent when it is ready. */
abstract class QueuedAnalyticsEvent(mask: Int) : DeferredAnalyticsEvent(mask)
