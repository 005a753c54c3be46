// Stand-in for the library internals (Compose's font resolver caches and loaders, draw and drag nodes, disposable registrations) that LambdaSwitch's library cases call: only the members called.
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.collection.SimpleArrayMap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

/** A registry of handles; release lets one go. */
class HandleRegistry {
    private val handles = LinkedHashSet<Any?>()
    fun register(handle: Any?) { handles.add(handle) }
    fun release(handle: Any?) { handles.remove(handle) }
}

/** A font load in progress: the task that runs it. */
class FontLoadState {
    @JvmField var activeTask: Job? = null
}

/** A font asked for: the call that waits for it. */
class FontRequest {
    @JvmField var pendingCall: Waiter? = null
}

/** A node that draws with its draw state. */
class DrawOwner(@JvmField val drawState: DrawState)

/** A clickable's indication state: pressed and focused. */
class HighlightState(@JvmField val pressedState: Any?, @JvmField val focusedState: Any?)

/** A list of observers. */
class ObserverList {
    private val observers = ArrayList<Any?>()
    fun addObserver(observer: Any?) { observers.add(observer) }
    fun removeObserver(observer: Any?) { observers.remove(observer) }
}

/** Orders components; the order given is kept. */
class Sorter {
    companion object {
        @JvmStatic fun arrange(holder: Any?, sorter: Sorter, items: List<*>): List<*> = items
    }
}

/** What a transform block is applied to. */
class TransformTarget

/** Runs tasks on the main thread. */
class MainThreadExecutor {
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
}

/** A loading indicator's requests: registry holds the running ones, isActive the shown state. */
class LoadingTracker {
    @JvmField val registry: MutableCollection<Any?> = LinkedHashSet()
    @JvmField val isActive: Any = mutableStateOf(false)
}

/** A request a loading tracker follows. */
class TrackedRequest

/** Undoes a registration: kind 0 unregisters the request from its loader, kind 2 takes it out of its tracker's registry. */
class DisposeAction(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val item: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (owner as LambdaSwitchFaces.PageLoader).unregister(item as LambdaSwitchFaces.PageRequest)
            2 -> (owner as LoadingTracker).registry.remove(item)
        }
    }
}

/** Sends a value into a channel without waiting. */
object ChannelSender {
    @JvmStatic fun offer(channel: Any?, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (channel as SendChannel<Any?>).trySend(value)
    }
}

/** The typefaces that failed to load, for good. */
typealias PermanentStore = SimpleArrayMap<Any?, Any?>

/** A font file from the app's resources. */
object ResourceFonts {
    @JvmStatic fun load(context: Context, resId: Int): Typeface? = ResourcesCompat.getFont(context, resId)
}

/** Variation settings of a font; the loaded typeface is used as it is. */
object VariationFonts {
    @JvmStatic fun apply(typeface: Typeface, settings: Any?, context: Context): Typeface = typeface
}

/** Fakes bold and italic where the font has neither (synthesis: 1 weight, 2 style). */
object FontSynthesizer {
    @JvmStatic
    fun synthesize(synthesis: Int, typeface: Any?, font: Cursor2, weight: FontWeight, style: Int): Any? {
        if (typeface !is Typeface) return typeface
        val bold = synthesis and 1 != 0 && font.weight != weight && weight.weight >= 600 && font.weight.weight < 600
        val italic = synthesis and 2 != 0 && style != font.style.value
        if (!bold && !italic) return typeface
        val isItalic = if (italic) style == FontStyle.Italic.value else font.style == FontStyle.Italic
        return if (Build.VERSION.SDK_INT >= 28) {
            Typeface.create(typeface, if (bold) weight.weight else font.weight.weight, isItalic)
        } else {
            val isBold = if (bold) weight.weight >= 600 else font.weight.weight >= 600
            Typeface.create(typeface, (if (isBold) Typeface.BOLD else 0) or (if (isItalic) Typeface.ITALIC else 0))
        }
    }
}

/** A typeface result that is ready. */
class ImmutableFontResult(override val value: Any?, @JvmField val cacheable: Boolean = true) : State<Any?>

/** The job that loads a family's remaining fonts; none loads here, so its value stays the first one. */
class AsyncFontLoadJob(
    @JvmField val fonts: List<*>?,
    initialValue: Any?,
    @JvmField val request: FontState,
    @JvmField val cache: Any?,
    @JvmField val onAsyncResult: (Any?) -> Any?,
    @JvmField val loader: Any?,
) : State<Any?> {
    private val state = mutableStateOf(initialValue)
    override val value: Any? get() = state.value

    suspend fun load() {}
}

/** A typeface that a load job gives. */
class AsyncFontResult(@JvmField val job: AsyncFontLoadJob) : State<Any?> {
    override val value: Any? get() = job.value
}

/** Runs a font load job. */
class LoadJobTask(private val job: AsyncFontLoadJob, @Suppress("UNUSED_PARAMETER") continuation: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) = job.load()
}
