/*
 * Screen for the no-matching-cards case: createBinding inflates its layout and checks each
 * required view, setupListeners wires the issue-card and cancel buttons, and observe collects the
 * view model's flows. inject copies the view model factory, the executor factory and the SDK
 * component from the current SdkGraphStore graph, and leaves them unchanged when none is set.
 * onStart and onStop forward STARTED and STOPPED to the view model after the base calls.
 */
package app.spay

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.BindingHolder
import unnamed.Checks
import unnamed.FlowAdapter
import androidx.lifecycle.Lifecycle
import unnamed.LoadingIndicator
import unnamed.Coroutines
import unnamed.ViewLookup
import ru.evtatia.sdk.kassa.payments.R

class NoMatchingCardsFragment : BaseFragment<NoMatchingCardsViewModel, NoMatchingCardsBinding>() {

    /**
     * Filled only by inject, and stays null when SdkGraphStore has no current holder.
     */
    var sdkComponent : SdkComponent? = null

    override fun createBinding(): BindingHolder? {
        val rootView = layoutInflater.inflate(R.layout.spay_layout_no_matching_cards, null, false)
        // missingId is moved to each ID just before its lookup, so the failure message names the
        // first view found missing; with the header absent, it names spay_lnmc_actv_header.
        var missingId = R.id.spay_lnmc_aciv_image
        val imageView = ViewLookup.find(missingId, rootView) as AppCompatImageView?
        if (imageView != null) {
            missingId = R.id.spay_lnmc_actv_content
            val contentView = ViewLookup.find(missingId, rootView) as SPayTextView?
            if (contentView != null) {
                missingId = R.id.spay_lnmc_actv_header
                // The header and container are checked for presence but are not kept in the
                // binding.
                if (ViewLookup.find(missingId, rootView) as SPayTextView? != null) {
                    missingId = R.id.spay_lnmc_fl_container
                    if (ViewLookup.find(missingId, rootView) as LinearLayoutCompat? != null) {
                        missingId = R.id.spay_lnmc_mb_cancel
                        val cancelButton = ViewLookup.find(missingId, rootView) as SPayMaterialButton?
                        if (cancelButton != null) {
                            missingId = R.id.spay_lnmc_mb_issue_card
                            val issueCardButton = ViewLookup.find(missingId, rootView) as SPayMaterialButton?
                            if (issueCardButton != null) {
                                // Reached only when all six lookups succeed; the root is cast to
                                // ConstraintLayout.
                                return NoMatchingCardsBinding(rootView as ConstraintLayout, imageView, contentView, cancelButton, issueCardButton)
                            }
                        }
                    }
                }
            }
        }
        Checks.fail("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
        // If Checks.fail returns, the caller gets a null binding.
        return null
    }

    override fun viewModelClass(): Class<NoMatchingCardsViewModel> {
        return NoMatchingCardsViewModel::class.java
    }

    override fun setupListeners() {
        // Throws BindingErrors.notInitialized if no binding is set yet.
        val c = binding ?: throw BindingErrors.notInitialized
        val b = c as NoMatchingCardsBinding
        // One listener class serves both buttons; index 0 marks issue-card and 1 marks cancel.
        b.issueCardButton.setOnClickListener(NoMatchingCardsClickListener(this, 0))
        b.cancelButton.setOnClickListener(NoMatchingCardsClickListener(this, 1))
    }

    override fun inject() {
        val holder = SdkGraphStore.current
        if (holder != null) {
            val graph = holder.graph
            viewModelFactoryExecutor = graph.viewModelFactoryProvider.get()
            executorFactory = graph.executorFactoryProvider.get()
            sdkComponent = graph.component()
        }
    }

    override fun onStart() {
        super.onStart()
        (viewModel() as NoMatchingCardsViewModel).onLifecycleEvent(ScreenEvent.STARTED)
    }

    override fun onStop() {
        super.onStop()
        (viewModel() as NoMatchingCardsViewModel).onLifecycleEvent(ScreenEvent.STOPPED)
    }

    /**
     * Launches three collectors in the view's lifecycle scope: state rendered into the binding,
     * contentFlow, and eventFlow. Each flow is wrapped in FlowAdapter with the same argument, 1,
     * and collection stops when that scope ends.
     */
    override fun observe() {
        val lifecycle = viewLifecycleOwner.lifecycle
        val c = binding ?: throw BindingErrors.notInitialized
        val b = c as NoMatchingCardsBinding
        val source = (viewModel() as NoMatchingCardsViewModel).stateFlow
        val j = FlowAdapter(source, 1)
        val dl = Lifecycle.State.DESTROYED
        // StateRenderBlock is given the binding captured here, so it renders into the binding that
        // exists when observe runs.
        Coroutines.launchDefault(LoadingIndicator.scopeOf(lifecycle),null,null,StateRenderBlock(this, j, null, b),3)

        val k = (viewModel() as NoMatchingCardsViewModel).contentFlow
        val j2 = FlowAdapter(k, 1)
        // ContentCollectBlock also receives the binding, plus this fragment a second time.
        Coroutines.launchDefault(LoadingIndicator.scopeOf(lifecycle),null,null,ContentCollectBlock(this, j2, null, b, this),3)


        val m = (viewModel() as NoMatchingCardsViewModel).eventFlow
        val j3 = FlowAdapter(m, 1)
        // EventCollectBlock gets no binding, only the fragment.
        Coroutines.launchDefault(LoadingIndicator.scopeOf(lifecycle),null,null,EventCollectBlock(this, j3, null, this),3)
    }
}
