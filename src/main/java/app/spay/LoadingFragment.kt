/*
 * Shows the loading screen. It inflates the loading layout and binds its views, then takes a
 * view-model factory and config repository from the SDK component. Once the view exists, it
 * collects UI state and view-model events. showLoading reads an animation name from string
 * resources, converts it into a Lottie source and passes it to the loading indicator. This
 * requires the binding to be attached at that moment.
 */
package app.spay

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpayDotsLoaderView
import unnamed.FlowAdapter
import androidx.lifecycle.Lifecycle
import unnamed.ResourceLookupError
import unnamed.UiUtils
import unnamed.ViewFinder
import unnamed.UiUtils2

internal class LoadingFragment : BaseBindingFragment<LoadingViewModel, LoadingBinding>() {

    override fun createBinding(): LoadingBinding? {
        // Inflated without a parent. The root itself is the ConstraintLayout that the binding
        // keeps as its root view.
        val rootView = layoutInflater.inflate(R.layout.spay_layout_loading, null, false)
        val viewBinding = rootView as ConstraintLayout
        // id always holds the view currently being looked up. If any lookup returns null, the
        // error after the chain names exactly that view.
        var id = R.id.spay_sll_actv_local_session_id
        val sllActvLocalSessionId = ViewFinder.findChild(id, rootView) as SPayTextView?
        if (sllActvLocalSessionId != null) {
            id = R.id.spay_sll_gl_vertical_middle
            // The guideline must be present for the binding to be built, but only its presence is
            // checked; it is not passed to LoadingBinding.
            val guideline = ViewFinder.findChild(id, rootView) as Guideline?
            if (guideline != null) {
                id = R.id.spay_sll_group_spinner
                val sllGroupSpinner = ViewFinder.findChild(id, rootView) as Group?
                if (sllGroupSpinner != null) {
                    id = R.id.spay_sll_lottie_spay_logo
                    val sllLottieSpayLogo = ViewFinder.findChild(id, rootView) as LottieAnimationView?
                    if (sllLottieSpayLogo != null) {
                        id = R.id.spay_sll_sdlv_progress
                        // The progress view is also only checked for presence and is not passed to
                        // the binding.
                        val sllSdlvProgress = ViewFinder.findChild(id, rootView) as SpayDotsLoaderView?
                        if (sllSdlvProgress != null) {
                            id = R.id.spay_sll_tv_loading_text
                            val sllTvLoadingText = ViewFinder.findChild(id, rootView) as SPayTextView?
                            if (sllTvLoadingText != null) {
                                return LoadingBinding(
                                    viewBinding,
                                    sllActvLocalSessionId,
                                    sllGroupSpinner,
                                    sllLottieSpayLogo,
                                    sllTvLoadingText,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. This is the only path on which createBinding returns
        // null.
        ResourceLookupError.raise("Missing required view with ID: " + rootView.resources.getResourceName(id))
        return null
    }

    override fun viewModelClass(): Class<out LoadingViewModel> {
        return LoadingViewModel::class.java
    }

    override fun inject() {
        // With no SDK component, nothing is injected and both fields keep whatever values they
        // already had.
        val component = SdkInjector.component
        if (component != null) {
            val graph = component.graph
            viewModelFactory = graph.viewModelFactoryProvider.get()
            configRepository = graph.configRepositoryProvider.get()
        }
    }

    /**
     * Two collectors run in the view's lifecycle scope: one for UI state, which also receives the
     * context, and one for the view model's events.
     */
    override fun observeState() {
        val lifecycle = viewLifecycleOwner.lifecycle
        val context = requireContext()
        val uiState = viewModel.uiState
        val wrapper = FlowAdapter(uiState, 1)
        val destroyed = Lifecycle.State.DESTROYED
        UiUtils2.launch(
            UiUtils.coroutineScope(lifecycle),
            null,
            null,
            LoadingCollectBlock(this, wrapper, null, this, context),
            3,
        )
        val events = viewModel.events
        UiUtils2.launch(
            UiUtils.coroutineScope(lifecycle),
            null,
            null,
            FlowCollectBlock(this, events, null, this),
            3,
        )
    }

    override fun showLoading() {
        // The resource holds an animation name, not the animation itself. PaymentTokenStatus turns
        // that name into the source the indicator plays.
        val animationName = requireContext().getString(R.string.spay_ic_sbpay_loading_lottie)
        val lottieSource = PaymentTokenStatus.toLottieSource(animationName)
        // Throws BindingErrors.notAttached when no binding is currently held.
        val binding = _binding ?: throw BindingErrors.notAttached
        binding.loadingIndicator.c(lottieSource)
    }
}
