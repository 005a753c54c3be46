/*
 * Shows the agreement page in a WebView inside a fragment built on BaseBindingFragment.
 * createBinding looks up the required views and builds the binding, setupViews sizes the root,
 * attaches the click listeners and configures the WebView, and observeViewModel starts collectors
 * for the view model's state, events and commands. onStart and onStop tell the view model that the
 * screen has started or stopped. Most methods cast getViewModel() and currentBinding to the
 * agreement types, so they assume the binding has been created and the view model is an
 * AgreementViewModel.
 */
package app.spay

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayTextView
import unnamed.Checks
import unnamed.Coroutines
import unnamed.LifecycleScopes
import unnamed.ScopedFlow
import unnamed.ScreenBinding
import unnamed.UrlCallback
import unnamed.ViewFinder

/**
 * A fragment that displays the agreement page.
 *
 * The agreement is rendered in a [WebView].
 */
class AgreementFragment :
    BaseBindingFragment<AgreementViewModel, SpayLayoutBnplAgreementBinding>() {

    /**
     * Set to the view model in setupViews; stays null until then, or when the view model is not an
     * AgreementViewModel.
     */
    var urlProcessInterface: AgreementViewModel? = null

    /**
     * Retrieves the [Class] of the [AgreementViewModel].
     */
    override fun getViewModelClass(): Class<AgreementViewModel> = AgreementViewModel::class.java

    /**
     * Creates the [SpayLayoutBnplAgreementBinding] for this fragment.
     */
    override fun createBinding(): ScreenBinding? {
        // Views are checked in a fixed order and id always names the one being looked up, so the
        // failure message below reports the first missing view; the header container and return
        // label are only checked, not kept.
        val view = layoutInflater.inflate(R.layout.spay_layout_bnpl_agreement, null, false)
        var id = R.id.spay_slba_apiv_share_icon
        val shareIcon = ViewFinder.findView(id, view) as AppCompatImageView?
        if (shareIcon != null) {
            id = R.id.spay_slba_fl_header_container
            if ((ViewFinder.findView(id, view) as FrameLayout?) != null) {
                val root = view as ConstraintLayout
                id = R.id.spay_slba_tv_btn_return_label
                if ((ViewFinder.findView(id, view) as SPayTextView?) != null) {
                    id = R.id.spay_slba_tv_title
                    val title = ViewFinder.findView(id, view) as SPayTextView?
                    if (title != null) {
                        id = R.id.spay_slba_сv_btn_return
                        val returnButton = ViewFinder.findView(id, view) as CardView?
                        if (returnButton != null) {
                            id = R.id.spay_slba_wv_content
                            val content = ViewFinder.findView(id, view) as WebView?
                            if (content != null) {
                                // The root layout fills two slots of the binding.
                                return SpayLayoutBnplAgreementBinding(root, shareIcon, root, title, returnButton, content)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above came back null.
        Checks.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * Configures click listeners for the "Share" icon and the "Return" button.
     */
    override fun setClickListeners() {
        // Throws if called before the binding exists.
        val binding = currentBinding ?: throw BindingErrors.notInitialized
        binding as SpayLayoutBnplAgreementBinding
        // Listener variant 0 goes to the share icon and 1 to the return button.
        binding.spaySlbaApivShareIcon.setOnClickListener(AgreementClickListener(this, 0))
        binding.spaySlbaCvBtnReturn.setOnClickListener(AgreementClickListener(this, 1))
    }

    /**
     * Injects the dependencies from the SDK component, if it is available.
     */
    override fun inject() {
        // When no component is held, nothing is assigned and the existing factory and services
        // stay in place.
        SdkComponentHolder.component?.let {
            val dependencies = it.dependencies
            viewModelFactory = dependencies.viewModelFactoryProvider.get() as ViewModelFactory
            fragmentServices = dependencies.fragmentServicesProvider.get() as FragmentServices
        }
    }

    /**
     * The dispatch follows super.onStart(), so the view model hears of the start after the base
     * fragment's handling.
     */
    override fun onStart() {
        super.onStart()
        (getViewModel() as AgreementViewModel).dispatch(AgreementAction.SCREEN_STARTED)
    }

    override fun onStop() {
        super.onStop()
        (getViewModel() as AgreementViewModel).dispatch(AgreementAction.SCREEN_STOPPED)
    }

    /**
     * Launches the collectors of the [AgreementViewModel] streams in the view's lifecycle scope.
     */
    override fun observeViewModel() {
        // All three collectors use the scope of the view lifecycle; the variant given to
        // LifecycleFlowObserver is 0 for state, 2 for events and 1 for commands.
        val lifecycle = viewLifecycleOwner.lifecycle
        val state = (getViewModel() as AgreementViewModel).state
        val stateFlow = ScopedFlow(state, 1)
        Coroutines.launch(
            LifecycleScopes.coroutineScopeOf(lifecycle), null, null,
            LifecycleFlowObserver(this, stateFlow, null, this, 0), 3
        )
        val events = (getViewModel() as AgreementViewModel).events
        val eventsFlow = ScopedFlow(events, 1)
        Coroutines.launch(
            LifecycleScopes.coroutineScopeOf(lifecycle), null, null,
            LifecycleFlowObserver(this, eventsFlow, null, this, 2), 3
        )
        val commands = (getViewModel() as AgreementViewModel).commands
        val commandsFlow = ScopedFlow(commands, 1)
        Coroutines.launch(
            LifecycleScopes.coroutineScopeOf(lifecycle), null, null,
            LifecycleFlowObserver(this, commandsFlow, null, this, 1), 3
        )
    }

    /**
     * Initializes and configures the [WebView] for displaying the agreement.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        (getViewModel() as? AgreementViewModel)?.let {
            // If the view model is not an AgreementViewModel, none of this setup runs: no height,
            // no listeners and no WebView settings, only an error log.
            urlProcessInterface = it
            // For example, a 2400 px tall display and a 48 px margin give the root a height of
            // 2352 px.
            val binding = currentBinding ?: throw BindingErrors.notInitialized
            // Screen height minus the bottom margin of the return button
            (binding as SpayLayoutBnplAgreementBinding).layoutRoot.layoutParams.height =
                (requireContext().resources.displayMetrics.heightPixels) -
                        resources.getDimensionPixelSize(R.dimen.spay_bnpl_return_btn_bottom_margin)
            // Listeners are attached here, after the binding has been sized.
            setClickListeners()
            val webBinding = currentBinding ?: throw BindingErrors.notInitialized
            val webView = (webBinding as SpayLayoutBnplAgreementBinding).spaySlbaWvContent
            webView.apply {
                settings.apply {
                    javaScriptEnabled = true
                    allowFileAccess = true
                    domStorageEnabled = true
                }
                webChromeClient = WebChromeClient()
                // The client gets the fragment and this callback, with variant 2.
                val urlCallback = UrlCallback(this@AgreementFragment, 15)
                webViewClient = WebClientGate(this@AgreementFragment, urlCallback, 2)
            }
        } ?: LogHolder.instance.error("AgreementFragmentViewModel must implement UrlProcessInterface!")
    }
}
