// Wave 19's animation-family names (issue 5) that stand for a library class or a class of the tree: the gesture
// controllers' jobs, the audio auto-advance's move (PlaybackViewModel2's navigation request, source and results),
// the window-insets animation callback's set-up and the animate loop's frame animation.
package unnamed

import android.view.View
import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import kotlinx.coroutines.Job

/** A launched tap, long-press, fling or scroll job, as the gesture controllers hold and cancel it. */
typealias HintAnimationHolder = Job

/** ResumeCallback's deferred auto-advance (its owner is PlaybackViewModel2): the move it asks for and the answers. */
typealias TransitionRequest = NavigationRequest

typealias TransitionTrigger = NavigationSource

typealias TransitionAllowed = NavigationCompleted

typealias TransitionBlocked = NavigationBlocked

/** The insets animation callback's registration (WindowInsetsAnimationCompat's own setCallback is package-private). */
object InsetsAnimationCompat {
    @JvmStatic
    fun setCallback(view: View, callback: WindowInsetsAnimationCompat.Callback?) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)
    }
}

/** The animation that the animate loop's frame callback steps (its converter and target start each frame's scope). */
typealias FrameAnimation = Animation<Any?, AnimationVector>

fun FrameAnimation.converter(): TwoWayConverter<Any?, AnimationVector> = typeConverter

fun FrameAnimation.targetValue(): Any? = targetValue
