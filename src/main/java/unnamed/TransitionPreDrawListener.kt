/*
 * Pre-draw listener for one view and fragment that either reports a story error or schedules a
 * transition start. Shared Ref flags carry state across frames.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

class TransitionPreDrawListener(
    val clusterLoaderViewRef: OnboardingOwner,
    val mutableState: OnboardingCoordinator,
    val pause: View,
    val startMs: Fragment,
    val clusterId: String,
    val hasTriggered: Ref.BooleanRef,
    val hasStarted: Ref.BooleanRef,
    val clusterDetector: Ref.ObjectRef<*>,
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Every path returns true, so the frame is always drawn.
     */
    override fun onPreDraw(): Boolean {
        // When triggered, pending for this cluster and an active story exists, the listener
        // detaches itself and the error is shown.
        if (hasTriggered.element &&
            mutableState.isStoryPending(clusterLoaderViewRef, clusterId) &&
            (mutableState.activity.storyState().activeStory as ProviderInfo).value != null
        ) {
            OnboardingCoordinator.detachPreDrawListener(hasTriggered, pause, clusterDetector, mutableState, startMs)
            mutableState.showStoryError(clusterLoaderViewRef, clusterId)
            return true
        }

        // hasStarted is set before posting, so the start action is posted at most once while the
        // flag stays true.
        if (!hasStarted.element &&
            OnboardingCoordinator.isStillVisible(hasTriggered, mutableState, clusterLoaderViewRef, clusterId, startMs, pause)
        ) {
            hasStarted.element = true
            pause.postOnAnimation(
                TransitionStartAction(clusterLoaderViewRef, mutableState, pause, startMs, clusterId, hasStarted, hasTriggered, clusterDetector),
            )
        }
        return true
    }
}
