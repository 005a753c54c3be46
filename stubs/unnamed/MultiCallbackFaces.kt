// Stand-in for the library callback interfaces and internals that the merged MultiCallback implements and calls under the shrinker's names (media3's caption reader, Material's end icon, the fragment-result listener, Firebase components' deferred handler and Remote Config's rollouts, the transport's event store and uploader, a video view's scaler): only the members called; nothing is read, scheduled or sent.
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import androidx.appcompat.widget.TooltipCompat
import androidx.media3.common.util.ParsableByteArray
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.internal.CheckableImageButton

/** Reads the caption samples at a time from a buffer (media3's SEI consumer, which 1.4.1 lacks). */
interface CaptionSampleConsumer {
    fun consume(timeUs: Long, buffer: ParsableByteArray)
}

/** A buffer of sample bytes. */
open class SampleBuffer

/** Takes one event. */
interface EventAcceptor {
    fun accept(event: Any?)
}

/** An event that a collector takes. */
interface CollectedEvent

/** Refreshes an icon's state. */
interface IconRefresher {
    fun refreshIcon()
}

/** A text field's end icon: its button and mode. */
open class EndIconController {
    @JvmField var iconButton: CheckableImageButton? = null
    @JvmField var iconState: Int = 0
}

object IconButtons {
    /** The button's tooltip is its description. */
    @JvmStatic fun updateTooltip(button: CheckableImageButton?, state: Int, description: CharSequence?) {
        if (button != null) TooltipCompat.setTooltipText(button, description)
    }
}

/** Hears the exit panel's state. */
interface ExitViewStateObserver {
    fun onExitViewState(state: ExitViewState)
}

interface ExitViewState {
    fun isInitialized(): Boolean
}

/** A fragment result: the bundle first, then its request key. */
interface BundleResultListener {
    fun onResult(bundle: Bundle, key: String)
}

/** A component's provider. */
interface ComponentProvider {
    fun get(): Any?
}

/** Handles a deferred component once its provider is there. */
interface ProviderHandler {
    fun handle(provider: ComponentProvider)
}

/** Work run under the event store's guard. */
interface GuardedWork {
    fun execute(): Any?
}

/** Takes bytes to upload. */
interface BytesReceiver {
    fun uploadBytes(bytes: ByteArray)
}

/** Hears a video's new scale. */
interface FloatScaler {
    fun onVideoTransformed(x: Float, y: Float)
}

/** Remote Config's rollouts subscriber. */
interface RolloutsSubscriber

/** Remote Config's component. */
interface ConfigComponent

/** Remote Config's component: its instance for a namespace. */
abstract class ConfigComponentImpl : ConfigComponent {
    abstract fun getInstance(namespace: String): RemoteConfigInstance
}

/** A Remote Config instance's rollouts state. */
open class RemoteConfigInstance {
    @JvmField var rolloutsState: UpgradeCheckout = UpgradeCheckout(null, 0)
}

/** The activated configs: loading them gives a task. */
interface ActivatedConfigs {
    fun load(): Task<*>
}

/** Publishes the rollouts of a loaded config to a subscriber: no rollouts here. */
class DeferredSuccessListener(
    @JvmField val state: Any?,
    @JvmField val task: Any?,
    @JvmField val subscriber: Any?,
    @JvmField val kind: Int,
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {}
}

/** The transport's event store: its database, clock and queries. */
abstract class EventStore {
    @JvmField var clock: com.google.android.datatransport.runtime.time.Clock =
        com.google.android.datatransport.runtime.time.Clock { System.currentTimeMillis() }

    abstract fun getDatabase(): SQLiteDatabase
    abstract fun query(query: StoreQuery): Iterable<*>
}

/** Holds the event store. */
open class EventStoreHolder {
    @JvmField var store: Any? = null
}

/** One of the event store's queries. */
class StoreQuery(@JvmField val kind: Int)

/** A transport context that has events to upload. */
interface UploadContext

/** Schedules an upload. */
interface UploadScheduler {
    fun schedule(context: UploadContext, attempt: Int, force: Boolean)
}

/** Holds a task's completion. */
open class CompletionHolder {
    @JvmField val completion = TaskCompletionSource<Any?>()
}

/** Takes an error or a result. */
fun interface ErrorCallback {
    operator fun invoke(result: Any?)
}

/** A video view's scaler. */
open class VideoScaler {
    companion object {
        /** Scales the video: nothing is shown here. */
        @JvmStatic fun applyTransform(scaler: VideoScaler, x: Float, y: Float) {}
    }
}

/** Bytes to send, their priority and product data. */
class BytesPayload(@JvmField val bytes: ByteArray, @JvmField val priority: ContainerCompat, @JvmField val productData: Any?)

/** A send priority. */
enum class ContainerCompat { DEFAULT, VERY_LOW, HIGHEST }

/** Something with a screen density. */
open class DensityOwner {
    @JvmField var density: DensityReading = DensityReading(1f)
}

class DensityReading(private val density: Float) {
    fun value(): Float = density
}

object ListAccess {
    /** The error of reading past a list's end. */
    @JvmStatic fun failAt(index: Int, list: List<*>): IndexOutOfBoundsException =
        IndexOutOfBoundsException("Index $index out of bounds for length ${list.size}")
}
