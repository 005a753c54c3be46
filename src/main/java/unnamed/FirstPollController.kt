package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * An older version's first-poll controller (LambdaDispatcher case 3 shows or dismisses the poll dialog
 * through it; MainActivity now does this through OnboardingFlow): its activity, the request state it
 * reads and the poll it is showing. Nothing in the tree implements it.
 */
interface FirstPollController {
    val activity: FragmentActivity
    val state: State
    var shownPoll: PollDraftRef?

    /** The current poll request (a ReadonlyFlow), the shown one (a MutableValue) and the user id's provider. */
    interface State {
        val requestFlow: Any?
        val shownRequest: Any?
        val userIdProvider: Any?
    }
}
