/*
 * Hosts the first-poll Compose screen in a dialog that is not full screen, and drives its session
 * through the PollViewModel's coordinator. The poll reference is rebuilt from the fragment
 * arguments each time it is needed. When it is missing, cancel handling and the extra launch are
 * skipped and the dialog is made non-cancelable. A poll that requires completion cannot be
 * cancelled and starts a view-model-scoped task once the view exists. An optional poll has its
 * session marked CANCELLED when the user cancels.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import fenbenor.me.R
import fenbenor.me.setContent

class FirstPollDialogFragment : DiDialogFragment() {
    val viewModel: PollViewModel by LazyViewModel(
        PollViewModel::class,
        FragmentViewModelLambda(this, 0),
        FragmentViewModelLambda(this, 2),
        FragmentViewModelLambda(this, 1),
    )

    @JvmField
    val cancelable = true

    override fun isFullScreen() = false

    override val isDismissible get() = cancelable

    /**
     * Returns null when the arguments or either id string are absent; Bundle.getLong and
     * getBoolean give 0 and false for missing keys.
     */
    fun getPollArguments(): PollDraftRef? {
        return this.arguments?.let {
            val userId = it.getString("first_poll_user_id") ?: return null
            val requestId = this.arguments?.getString("first_poll_request_id") ?: return null
            PollDraftRef(
                userId,
                requestId,
                this.arguments?.getLong("first_poll_generation") ?: 0L,
                this.arguments?.getBoolean("first_poll_requires_completion") ?: false,
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        val pollArguments = this.getPollArguments()
        if (pollArguments != null) {
            val coordinator = this.viewModel.coordinator
            // Only optional polls record a cancellation, and only when the coordinator already
            // holds a session for this reference.
            if (!pollArguments.requiresCompletion) {
                val session = coordinator.findSession(pollArguments)
                if (session != null) {
                    coordinator.updateSession(
                        FirstPollSession.copyOf(session, null, null, FirstPollStatus.CANCELLED, false, false, 19),
                    )
                }
            }
        }
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelable only for a known optional poll; missing arguments or a required poll give
        // false.
        setCancelable(this.getPollArguments()?.let { !it.requiresCompletion } ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = this.dialog
        // Touches outside the dialog never dismiss it, even when back-press cancelling is allowed.
        dialog?.setCanceledOnTouchOutside(false)
        val it = ComposeView(this.requireContext())
        it.setId(R.id.first_poll_compose_view)
        it.setViewCompositionStrategy(CompositionStrategies.defaultStrategy)
        it.setContent(ComposableBlock(1799926210, IndexedComposable(this, 15), true))
        return it
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pollArguments = this.getPollArguments()
        if (pollArguments != null) {
            val model = this.viewModel
            if (pollArguments.requiresCompletion) {
                CoroutineLauncher.launch(
                    ViewModelScopes.of(model),
                    null, null, IndexedSuspendTask(model, pollArguments, null, 17),
                    3,
                )
            }
        }
        // This lifecycle-scoped task starts whether or not poll arguments are present.
        CoroutineLauncher.launch(
            LifecycleScopes.of(viewLifecycleOwner.lifecycle),
            null, null, FirstPollDialogTask(this, null, 1),
            3,
        )
    }

    companion object Companion
}
