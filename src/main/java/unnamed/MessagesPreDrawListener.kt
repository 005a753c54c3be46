/*
 * Watches each pre-draw pass of the chat messages list and fires a DispatchTask at most once. It
 * fires only when onboarding is needed, the list is shown, focused and not empty, the episode
 * state is ready, and the fragment's view is at least RESUMED.
 */
package unnamed

import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import fenbenor.me.presentation.chat.MessagesListCustomView
import unnamed.OnboardingChatFragment as ChatFragment

class MessagesPreDrawListener(
    val handled: Ref.BooleanRef,
    val fragment: ChatFragment,
    val messagesList: MessagesListCustomView,
    val scrollHelper: OnboardingOwner,
) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            if (!handled.element && fragment.onboardingNeeded
                && messagesList.isShown && messagesList.hasWindowFocus()
                && messagesList.childCount > 0 && fragment.currentIndex > 0 && fragment.episodeItems.isNotEmpty()
                && !fragment.useLongDelay && fragment.viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED
            ) {
                // The shared flag is set before posting, so later pre-draw passes skip this.
                // Returning true never cancels a frame.
                handled.element = true
                messagesList.postOnAnimation(
                    DispatchTask(3, handled, fragment, messagesList, scrollHelper)
                )
            }
            return true
        }
    }
