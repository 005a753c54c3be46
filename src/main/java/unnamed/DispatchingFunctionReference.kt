/*
 * Dispatches one three-argument invoke on index to unrelated actions. It can start a drag from the
 * bound View with a Compose-drawn shadow, or create and reuse a video player for a PlayerScreen.
 * It can call a Parse Cloud function by name, awaited through a continuation for indexes 2 and 3
 * or handed to a callback for 4. For any other index it passes a tag, message and throwable to a3
 * on an object reached from the receiver. Each branch casts the bound receiver and p1 to p3 to the
 * types it needs, so the wrong argument kinds for an index throw ClassCastException.
 */
package unnamed

import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.Group
import androidx.media3.ui.PlayerView
import com.parse.ParseCloud
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.VideoBufferingListener as PlayerListener

// One reference class shared by several bound targets; index selects the target.
class DispatchingFunctionReference(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val index: Int
) : FunctionReferenceImpl(
    arity,
    boundReceiver,
    ownerClass,
    name,
    signature,
    flags
), ComposeRenderer {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            // A null p1 draws a decoration sized from display density and font scale and returns
            // the result of startDragAndDrop. A non-null p1 calls wig.c() and returns null.
            0 -> {
                var started: Boolean? = null
                if (p1 == null) {
                    val size = (p2 as Size).a
                    @Suppress("UNCHECKED_CAST")
                    val drawDecoration = p3 as Function1<Any?, Unit>
                    // The bound receiver must be a View; its resources supply the density and font
                    // scale the shadow is drawn with.
                    val view: View = receiver as View
                    val resources = view.context.resources
                    val density = resources.displayMetrics.density
                    val fontScale = resources.configuration.fontScale
                    val densityInfo = Density(density, fontScale)
                    val decoration = ComposeDragShadowBuilder(densityInfo, size, drawDecoration)
                    // Passes no clip data, no local state and no flags; the returned Boolean
                    // reports whether the drag started.
                    started = view.startDragAndDrop(null, decoration, null, 0)
                } else {
                    wig.c()
                }
                return started
            }

            1 -> {
                val sourceKey = p1 as String
                val playerView = p2 as PlayerView
                val loadingGroup = p3 as Group
                val screen = receiver as PlayerScreen
                // A player is created only while the view model holds none; later calls skip
                // creation and just attach the stored player to the given PlayerView.
                if (screen.viewModel().player == null) {
                    // Uses the first item of the current list; an empty list returns at once,
                    // creating and attaching nothing.
                    val source = (screen.viewModel().items.current() as List<*>).firstOrNull() as VideoSource?
                        ?: return Unit
                    val player = (screen.playerFactory.value as PlayerFactory).create(
                        source.itemId(),
                        source.itemUri(),
                        source.itemTitle(),
                        sourceKey,
                        null
                    )
                    // The listener wraps the loading group and is registered on the ExoPlayer
                    // before setPlaying(true), so it is in place from the start of playback.
                    val callback = GroupCallback(loadingGroup, 22)
                    val exoPlayer = player.exoPlayer
                    val listener = PlayerListener(callback)
                    exoPlayer.m.a(listener)
                    player.setPlaying(true)
                    screen.viewModel().player = player
                }
                val player = screen.viewModel().player
                player?.attach(playerView)
                screen.playerView = playerView
                return Unit
            }

            // Passes p3 as the continuation to TaskAwaits.await, so this branch follows the
            // suspending calling convention and returns whatever await returns.
            2 -> {
                val functionName = p1 as String
                @Suppress("UNCHECKED_CAST")
                val params = p2 as Map<String, *>
                @Suppress("UNCHECKED_CAST")
                val continuation = p3 as Continuation<Any?>
                val task = ParseCloud.callFunctionInBackground<Any>(functionName, params)
                return TaskAwaits.await(task, continuation)
            }

            // Same steps as index 2.
            3 -> {
                val functionName = p1 as String
                @Suppress("UNCHECKED_CAST")
                val params = p2 as Map<String, *>
                @Suppress("UNCHECKED_CAST")
                val continuation = p3 as Continuation<Any?>
                val task = ParseCloud.callFunctionInBackground<Any>(functionName, params)
                return TaskAwaits.await(task, continuation)
            }

            4 -> {
                val functionName = p1 as String
                @Suppress("UNCHECKED_CAST")
                val params = p2 as Map<String, *>
                @Suppress("UNCHECKED_CAST")
                val callback = p3 as (Any?, Any?) -> Unit
                // Returns Unit as soon as the callback adapter is attached with continueWith,
                // without waiting for the cloud call to finish.
                ParseCloud.callFunctionInBackground<Any>(functionName, params)
                    .continueWith(CloudCallbackAdapter(callback))
                return Unit
            }

            else -> {
                val tag = p1 as String
                val message = p2 as String
                val error = p3 as Throwable
                // Reads c.value on the receiver and a.value on that; when the resulting ld is null
                // the error is dropped and Unit is returned.
                val value = ((receiver as ru.fp.sdk.corext.le).c.value as ru.fp.sdk.corext.k5)
                    .a.value as ru.fp.sdk.corext.ld?
                if (value != null) {
                    value.a.a.a3(tag, message, error, false)
                }
                return Unit
            }
        }
    }
}
