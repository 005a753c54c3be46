/*
 * Shows the no-matching-cards screen. It builds its binding from the layout, takes its view model
 * factory, session and screen helper from the SDK graph, and gives each of its two buttons its own
 * click listener. It then collects content, button and event flows from the view model in
 * coroutines tied to the view lifecycle. Start and stop are forwarded to the view model as screen
 * lifecycle events, after the base class handles them.
 */
package spay.internal

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

import unnamed.ButtonsCollectLambda
import unnamed.CoroutineLaunch
import unnamed.LifecycleScopes
import unnamed.ViewBindingHolder
import unnamed.ViewLookup
import unnamed.WrappedFlow

class NoMatchingCardsFragment : BaseFragment<NoMatchingCardsViewModel, NoMatchingCardsBinding>() {

    /**
     * Stays null until inject finds a component holder.
     */
    var component: ScreenHelper? = null

    override fun viewModelClass(): Class<NoMatchingCardsViewModel> = NoMatchingCardsViewModel::class.java

    /**
     * Checks six views in order. id tracks the last one looked up, so the exception names the
     * first missing view.
     */
    override fun createBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.spay_layout_no_matching_cards, null, false)
        var id = R.id.spay_lnmc_aciv_image
        val image = ViewLookup.find(id, view) as AppCompatImageView?
        if (image != null) {
            id = R.id.spay_lnmc_actv_content
            val content = ViewLookup.find(id, view) as SPayTextView?
            if (content != null) {
                id = R.id.spay_lnmc_actv_header
                // The header and the container must exist but are not kept in the binding.
                if (ViewLookup.find(id, view) as SPayTextView? != null) {
                    id = R.id.spay_lnmc_fl_container
                    if (ViewLookup.find(id, view) as LinearLayoutCompat? != null) {
                        id = R.id.spay_lnmc_mb_cancel
                        val cancelButton = ViewLookup.find(id, view) as SPayMaterialButton?
                        if (cancelButton != null) {
                            id = R.id.spay_lnmc_mb_issue_card
                            val issueCardButton = ViewLookup.find(id, view) as SPayMaterialButton?
                            if (issueCardButton != null) {
                                return NoMatchingCardsBinding(
                                    view as ConstraintLayout,
                                    image,
                                    content,
                                    cancelButton,
                                    issueCardButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any required view is missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    /**
     * When no component holder exists yet, nothing is injected and the three fields keep their
     * previous values.
     */
    override fun inject() {
        val holder = SdkComponentHolder.component
        if (holder != null) {
            val graph = holder.graph as SdkGraph
            presenter = graph.viewModelFactoryProvider.get() as ViewModelFactory
            // The session provider's object is stored in router, cast to PaymentSession.
            router = graph.sessionProvider.get() as PaymentSession
            component = graph.screenHelper()
        }
    }

    override fun setupListeners() {
        // Requires the binding from createBinding; otherwise it throws
        // BindingErrors.NOT_INITIALIZED.
        val current = binding ?: throw BindingErrors.NOT_INITIALIZED
        val viewBinding = current as NoMatchingCardsBinding
        // Listener mode 0 serves the issue-card button and mode 1 the cancel button.
        viewBinding.issueCardButton.setOnClickListener(NoMatchingCardsClickListener(this, 0))
        viewBinding.cancelButton.setOnClickListener(NoMatchingCardsClickListener(this, 1))
    }

    override fun observeState() {
        // Needs the binding for the same reason as setupListeners.
        val current = binding ?: throw BindingErrors.NOT_INITIALIZED
        val viewBinding = current as NoMatchingCardsBinding
        // Each of the three flows is wrapped and collected in its own launched coroutine.
        val contentFlow = WrappedFlow(viewModel().contentState, 2)
        // Each collector is launched in the scope of this fragment's view lifecycle.
        val lifecycle = viewLifecycleOwner.lifecycle
        CoroutineLaunch.launch(
            LifecycleScopes.of(lifecycle),
            block = ContentCollectLambda(this, contentFlow, null, viewBinding)
        )
        // Button state is collected with both the binding and this fragment.
        val buttonFlow = WrappedFlow(viewModel().buttonState, 2)
        CoroutineLaunch.launch(
            LifecycleScopes.of(lifecycle),
            block = ButtonsCollectLambda(this, buttonFlow, null, viewBinding, this)
        )
        // Events are collected with this fragment, which their handling may need.
        val eventFlow = WrappedFlow(viewModel().eventFlow, 2)
        CoroutineLaunch.launch(
            LifecycleScopes.of(lifecycle),
            block = EventCollectLambda(this, eventFlow, null, this)
        )
    }

    override fun onStart() {
        super.onStart()
        // The view model is told after the base start work has run.
        viewModel().handleEvent(
            ScreenLifecycleEvent.STARTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Stopping is forwarded after the base stop work has run.
        viewModel().handleEvent(
            ScreenLifecycleEvent.STOPPED
        )
    }
}
