/*
 * Runs the AlfaPay confirmation screen. onCreate pulls its dependencies from
 * ConfirmationComponentHolder, onCreateView inflates a layout with one rootContainer, and
 * onViewCreated builds loading, content and error ComposeViews and subscribes to the view model.
 * After that, states swap rootContainer's child between the loading and content views.
 * OpenConfirmationUrl effects launch an ACTION_VIEW intent for a result, and failures put the
 * error view in place. The view model is built lazily through ArgumentLambda index 1, which reads
 * viewModelFactory and the CONFIRMATION_DATA argument, so onCreate must inject dependencies before
 * the view model is first touched.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import fenbenor.me.setContent

import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.contract.ConfirmationComponentHolder
import ru.evtatia.sdk.kassa.payments.databinding.AlfaPayConfirmationBinding
import ru.evtatia.sdk.kassa.payments.di.component.CheckoutComponent
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.navigation.Router
import ru.evtatia.sdk.kassa.payments.ui.getViewHeight
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.observe

import unnamed.ComposableBlock

class AlfaPayConfirmationFragment : Fragment() {

    /**
     * Set in onCreate from the confirmation subcomponent's screen dependencies; ArgumentLambda
     * index 1 takes the interactor from its interactorModule to build the view model factory.
     */
    lateinit var viewModelFactory: AlfaPayConfirmationDependencies
    /**
     * Read by ComposeContentLambda to turn a failure into the message shown on the error screen.
     */
    lateinit var errorFormatter: ErrorFormatter
    lateinit var navigator: Router
    lateinit var metrics: Reporter
    /**
     * Created on first access and stored under the key "AlfaPayConfirmation" in this fragment's
     * ViewModelStore, so later lookups return the same instance. Its factory comes from
     * ArgumentLambda index 1, which needs viewModelFactory already set by onCreate.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel = lazy { ViewModelProvider(this, ArgumentLambda(this, 1).invoke() as ViewModelProvider.Factory)["AlfaPayConfirmation", RuntimeViewModel::class.java] as RuntimeViewModel<AlfaPayConfirmationState, AlfaPayConfirmationAction, AlfaPayConfirmationEffect> }
    /**
     * Lazily reads the CONFIRMATION_DATA argument, which becomes the view model's input; it throws
     * on first access if the argument is missing.
     */
    val confirmationData = lazy(ArgumentLambda(this, 2))
    /**
     * Lazily reads the SHOP_ID argument; it throws on first access if the argument is missing.
     */
    val shopId = lazy(ArgumentLambda(this, 3))
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    var binding: AlfaPayConfirmationBinding? = null
    /**
     * These three screen views are created anew in each onViewCreated and swapped in and out of
     * rootContainer.
     */
    lateinit var errorComposeView: ComposeView
    lateinit var loadingView: ComposeView
    lateinit var contentComposeView: ComposeView

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * before the fragment starts. Whatever result comes back, ConfirmationReturned is passed to
     * the view model's a.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.value.a(ConfirmationReturned) }

    fun requireBinding(): AlfaPayConfirmationBinding {
        val current = binding
        if (current == null) {
            error("Required value was null.")
        }
        return current!!
    }

    /**
     * Replaces only the view at index 0 of rootContainer with errorComposeView, unless that view
     * is already there. It then renders ComposeContentLambda index 1 for the throwable into the
     * error view and sets the loading view's layout height from getViewHeight of rootContainer.
     */
    fun showError(throwable: Throwable) {
        val errorView = errorComposeView
        val childAt = requireBinding().rootContainer.getChildAt(0)
        if (childAt != null) {
            if (childAt !== errorView) {
                requireBinding().rootContainer.removeView(childAt)
                requireBinding().rootContainer.addView(errorView)
            }
        } else {
            requireBinding().rootContainer.addView(errorView)
        }
        val errorContentView = errorComposeView
        // Disposes the composition when the view tree's lifecycle is destroyed, so the content set
        // here does not outlive the fragment's view.
        errorContentView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val content = ComposeContentLambda(this, throwable, 1)
        // Each call replaces the composed content, so a later failure shows the newer throwable.
        errorContentView.setContent(ComposableBlock(1333075998, content, true))
        val view = loadingView
        val layoutParams = view.layoutParams
        if (layoutParams != null) {
            layoutParams.height = getViewHeight(requireBinding().rootContainer)
            view.layoutParams = layoutParams
            return
        }
        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    }

    /**
     * The casts throw ClassCastException if the holder's current subcomponent provides other
     * types.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val confirmationSubcomponent = ConfirmationComponentHolder.confirmationSubcomponent
        val component = confirmationSubcomponent.checkoutComponent as CheckoutComponent
        viewModelFactory = confirmationSubcomponent.screenDependencies as AlfaPayConfirmationDependencies
        errorFormatter = component.errorFormatterProvider.get() as ErrorFormatter
        navigator = component.routerProvider.get() as Router
        metrics = component.reporterProvider.get() as Reporter
    }

    /**
     * Inflates without attaching to the parent. A layout that lacks rootContainer throws
     * NullPointerException naming the missing ID instead of returning a view.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.ym_alfapay_confirmation_fragment, group, false)
        val rootContainerId = R.id.rootContainer
        val rootContainer = ViewBindings.findChildViewById<FrameLayout>(inflate, rootContainerId)
        if (rootContainer != null) {
            binding = AlfaPayConfirmationBinding(inflate as LinearLayout, rootContainer, 0)
            return requireBinding().root as LinearLayout
        }
        val missingId = inflate.resources.getResourceName(rootContainerId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    /**
     * Clears rootContainer while the binding still exists; after this, requireBinding throws until
     * the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireBinding().rootContainer.removeAllViews()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val maxHeight: Int?
        super.onViewCreated(view, bundle)
        val isTablet = view.resources.getBoolean(R.bool.ym_isTablet)
        // On phones every screen view gets exactly this pixel height, not just a cap on it.
        val animatorMaxHeight = view.resources.getDimensionPixelSize(R.dimen.ym_viewAnimator_maxHeight)
        // Tablets use the full available height
        if (isTablet) {
            maxHeight = null
        } else {
            maxHeight = animatorMaxHeight
        }
        loadingView = ComposeView(view.context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight ?: ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(AlfaPayConfirmationComposables.loading)
        }
        contentComposeView = ComposeView(view.context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight ?: ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(AlfaPayConfirmationComposables.content)
        }
        // Unlike the other two views, the error view gets its composition strategy and content
        // only when showError runs.
        errorComposeView = ComposeView(view.context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight ?: ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        }
        // Touching the view model here creates it on first use, after onCreate has injected
        // viewModelFactory. Observing with viewLifecycleOwner stops updates once the view is
        // destroyed, at which point requireBinding would throw.
        val value = viewModel.value
        val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
        observe(value, lifecycleOwner, ::handleState, ::handleEffect, ::handleFail)
    }

    /** Shows the state's view in rootContainer: the progress while loading, the content while waiting for the bank. */
    fun handleState(state: AlfaPayConfirmationState) {
        // Any state other than Loading shows the content view. The swap is skipped when that view
        // is already first, so repeated states don't re-add it.
        val view = if (state is AlfaPayConfirmationState.Loading) loadingView else contentComposeView
        val container = requireBinding().rootContainer
        if (container.getChildAt(0) !== view) {
            container.removeAllViews()
            container.addView(view)
        }
    }

    /** Opens the bank's confirmation page; coming back from it asks for the payment's status. */
    fun handleEffect(effect: AlfaPayConfirmationEffect) {
        // Effects other than OpenConfirmationUrl are ignored; the return from the launched page is
        // handled by resultLauncher's callback.
        when (effect) {
            is OpenConfirmationUrl -> resultLauncher.launch(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(effect.url)))
        }
    }

    /** A failed load or request: the error with its retry. */
    fun handleFail(throwable: Throwable) {
        showError(throwable)
    }
}
