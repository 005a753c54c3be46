// Stand-in for the libraries' shrunk internals that DispatchTask's library cases call (a file-transfer session, media3's audio-track release, the transport runtime's scheduler, WorkManager's rescheduling, Crashlytics' metadata writers, an ad SDK's listener): only the members called; nothing in the app makes these cases, and the stand-ins do nothing except where they call the library's public API.
package unnamed

import androidx.media3.exoplayer.audio.AudioSink
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import java.io.File
import java.util.logging.Logger

/** Kinds 1 and 2: a file transfer and its session; no transfer runs here, so nothing is reported. */
class FileTransfer {
    class Session {
        companion object {
            @JvmStatic
            fun onFileReady(file: File?, session: Session?, listener: TransferListener?, transfer: FileTransfer?) {}

            @JvmStatic
            fun onComplete(listener: TransferListener?, transfer: FileTransfer?, session: Session?, result: TransferResult?) {}
        }
    }
}

/** The listener of a file transfer. */
interface TransferListener

/** A finished transfer's result. */
class TransferResult

/** Kind 9: the Maticoo ads SDK's listener (the SDK is not served; no ad loads). */
interface SdkListener

/** Kind 4: media3's audio sink listener and the released track's configuration. */
typealias h6g = AudioSink.Listener
typealias d5 = AudioSink.AudioTrackConfig

/** Kind 4's posted report: kind 7 tells the listener that the track was released. */
class b83(private val kind: Int, private val listener: AudioSink.Listener, private val config: AudioSink.AudioTrackConfig?) : Runnable {
    override fun run() {
        if (kind == 7 && config != null) listener.onAudioTrackReleased(config)
    }
}

/** Kind 5: the transport runtime's context, schedule callback, event and backend (the library's public types). */
typealias ml0 = TransportContext
typealias hff = TransportScheduleCallback
typealias gk0 = EventInternal
typealias x02 = TransportBackend

val TransportContext.a: String get() = backendName

fun TransportScheduleCallback.a(error: Exception?) = onSchedule(error)

fun TransportBackend.a(event: EventInternal): EventInternal = decorate(event)

/** Kind 5: the transport runtime's scheduler, whose registry and guard are private to the library: no backend is registered here. */
class ro3 {
    @JvmField
    val c = BackendLookup()

    @JvmField
    val e = CriticalSections()

    companion object {
        @JvmField
        val f: Logger = Logger.getLogger("ro3")
    }
}

/** The scheduler's backend registry: it knows no backend. */
class BackendLookup {
    fun a(name: String?): TransportBackend? = null
}

/** The scheduler's guard: runs a critical section at once. */
class CriticalSections {
    fun r(section: Runnable) = section.run()
}

/** The scheduler's critical section that stores the event and schedules its upload: there is no event store here. */
@Suppress("UNUSED_PARAMETER")
class vs2(scheduler: ro3, context: TransportContext, event: EventInternal, kind: Int) : Runnable {
    override fun run() {}
}

/** Kind 21: WorkManager's schedulers, a work id, the configuration and its rescheduling (the library's public types). */
typealias ycd = Scheduler
typealias rdg = WorkGenerationalId
typealias ct2 = Configuration

fun Scheduler.d(workSpecId: String) = cancel(workSpecId)

val WorkGenerationalId.a: String get() = workSpecId

object jdd {
    @JvmStatic
    fun b(configuration: Configuration?, database: WorkDatabase?, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration!!, database!!, schedulers)
}

/** Kind 23: Crashlytics' user metadata (its store in b, the pending user id in h); the SDK is not served. */
class qn2(@JvmField val b: Any?, @JvmField val h: Any?)

/** Crashlytics' metadata store: no Crashlytics files here, so nothing is written. */
class qf9 {
    fun j(sessionId: String?, userId: String?) {}

    fun h(sessionId: String?, keys: Map<*, *>, isInternal: Boolean) {}

    fun i(sessionId: String?, rollouts: List<*>) {}
}
