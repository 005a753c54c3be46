// Stand-in for the libraries' shrunk internal classes that ActionRunnable's merged lambdas cast to (Material's side-sheet settle task, media3's spherical surface view, Compose's text input service, SDK views and workers): only the called members; nothing in the app makes them.
package unnamed

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/** Kind 1: the side sheet's settle task (pending flag, its behaviour, the state it settles to). */
class SheetTask(@JvmField val behaviour: Any?, @JvmField val event: Int) {
    @JvmField
    var resuming = false

    /** Runs the settle step again on the next frame: the stand-in has no view to post to. */
    fun next(state: Int) {}
}

/** The sheet's drag helper is private to Material: none is reachable, so no settling is continued here. */
val SideSheetBehavior<*>.i: ViewDragHelper? get() = null

/** Continues a settle; true while it still moves. */
fun ViewDragHelper.g(): Boolean = continueSettling(true)

/** The sheet's state. */
val SideSheetBehavior<*>.h: Int get() = state

/** Sets the sheet's state. */
fun SideSheetBehavior<*>.x(state: Int) {
    this.state = state
}

/** Kind 2: the spherical video view's surface, its texture and the players drawing into it. */
class VideoSurfaceHolder {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    val listeners = CopyOnWriteArrayList<SurfaceListener>()
}

/** A player that draws into the spherical view's surface. */
class SurfaceListener(@JvmField val player: androidx.media3.common.Player)

/** Kind 5: a view to take out of its parent. */
class RemovableView(@JvmField val view: View)

/** Kind 9: the text input commands that Compose's text input service applies once a frame. */
enum class Commands { StartInput, StopInput, ShowKeyboard, HideKeyboard }

/** Compose's software keyboard controller as the text input service holds it. */
class KeyboardControllerHolder(@JvmField val controller: Any?)

/** The input method of a view: its manager (made on first read) and keyboard controller. */
class KeyboardInput(@JvmField val view: View, @JvmField val keyboardController: KeyboardControllerHolder) {
    @JvmField
    val inputMethodManager: Lazy<InputMethodManager> = lazy {
        view.context.getSystemService(InputMethodManager::class.java) as InputMethodManager
    }
}

/** Compose's text input service: its view, input method, queued commands and the pending frame callback. */
class Keyboard(@JvmField val view: View, @JvmField val controller: KeyboardInput) {
    @JvmField
    var commandDispatcher: Runnable? = null

    @JvmField
    val commandQueue = CommandQueue()
}

/** The queued commands, oldest first. */
class CommandQueue {
    @JvmField
    var content: Array<Commands?> = arrayOfNulls(16)

    @JvmField
    var size = 0

    fun add(command: Commands) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = command
    }

    fun clear() {
        content.fill(null, 0, size)
        size = 0
    }
}

/** Kind 12: an SDK's count of non-fatal reports dropped in this session, and the tracker it reports to. */
class NonFatalCounter(@JvmField val item: NonFatalSession) {
    @JvmField
    val value = AtomicInteger()
}

/** The session whose services hold the tracker. */
class NonFatalSession(@JvmField val services: NonFatalServices)

/** The tracker (made on first read). */
class NonFatalServices(@JvmField val reporter: Lazy<EventTracker>)

/** The SDK's event: its type, name and a count. */
class NonFatalEvent(@JvmField val type: String, @JvmField val name: String, @JvmField val count: Int)

/** The SDK's event under the name the merged lambda builds it by (its type-name-count form). */
fun TrackedEvent(type: String, name: String, count: Int) = NonFatalEvent(type, name, count)

/** The SDK's tracker is not served: the dropped-count event goes nowhere. */
fun EventTracker.trackNonFatals(events: List<NonFatalEvent>) {}

/** Kind 14: an SDK's repeating task; there is no SDK loop here. */
class LoopingTask {
    companion object {
        @JvmStatic
        fun loop(task: LoopingTask) {}
    }
}

/** Kind 18: an SDK's bar code view; there is no code to draw. */
class BarCodeView {
    companion object {
        @JvmStatic
        fun update(view: BarCodeView) {}
    }
}

/** Kind 22: a worker whose next step runs on its serial executor. */
class QueuedWorker(@JvmField val executor: Executor)

/** The worker's next step: the SDK's worker is not served, so there is no step to run. */
class WorkerRunnable(@JvmField val worker: QueuedWorker, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
