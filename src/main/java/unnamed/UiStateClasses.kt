// State names written as the project's own classes from their callers: the social sign-out
// helper the DI container binds as StateValue, the collector face whose emit continuation EmitContinuation2 is,
// the base of the login flow's states (with the two Compose/AndroidX statics its Java callers reach under that
// name), and the derived-state factory the reader's list content remembers.
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

/**
 * Signs the user out of the Google account linked on this device (the sign-out step of the social logout; VK's
 * logout is done by its own worker). Bound as a singleton in the app's container.
 */
class StateValue {
    suspend fun signOut(context: Context) {
        GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build())
            .signOut()
            .await()
    }
}

/** The same sign-out helper as LogoutAndStoryLoader names it. */
typealias SocialConnectionLogout = StateValue

/** A collector whose suspending emit is resumed through its own continuation (EmitContinuation2). */
interface SuspendStateHolder : FlowCollector<Any?>

/** The base of the login flow's states (IdleState, InProgressState, DispatcherHolder); each passes 0. */
abstract class UiState(@JvmField val flags: Int) {
    companion object {
        /** The composition's materialized modifier, as ComposeLambda and the layouts call it on this name. */
        @JvmStatic
        fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

        /** AndroidX's bundleOf, as SavedStateController calls it on this name. */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
    }
}

/** The runtime's state factories under the name the list content (ComposeLambdaDispatcher) calls. */
object StateFactories {
    @JvmStatic
    fun <T> derivedState(calculation: () -> T): State<T> = derivedStateOf(calculation)
}

/** The state of a category's load: the catalog model's load steps (CatalogPageLoadEvent) and its failure (CategoryLoadFailed). */
abstract class CategoryLoadState

/** A flag's state; its users show only the delayed one (DelayedFlag: enabled after a delay). */
abstract class FlagState

/** A bit mask's spec; its users show only the int one (IntMask, whose default clears the low eight bits). */
abstract class MaskSpec

/**
 * The background shown during an activity-embedding animation (androidx.window's EmbeddingAnimationBackground,
 * which the build does not have), as AnimationSet2 holds it beside its TransitionMode specs; its users read nothing.
 */
abstract class AnimationBackground

/**
 * A split's divider as activity embedding draws it (androidx.window's DividerAttributes, which the build does not
 * have): its width and its colour, which the draggable divider's copies (SheetDragConfig, FullscreenDragState)
 * compare, hash and print.
 */
abstract class StrokeSpec(@JvmField val width: Int, @JvmField val color: Int)

/** The same divider base as FullscreenDragState names it. */
typealias SizeBase = StrokeSpec

/** The range a draggable divider may be dragged over (androidx.window's DividerAttributes.DragRange); held only. */
abstract class DragRange
