/*
 * Shows the no-connection screen with a try-again button and a to-payment-methods button.
 * createBinding verifies the layout's views, and setupViews attaches the button listeners and
 * plays a failure sound. onStart and onStop each launch NetworkCallbackRegistrar in
 * lifecycleScope, so the registrar runs in a coroutine rather than directly in those callbacks.
 */
package app.spay

import android.content.Context
import android.media.MediaPlayer
import android.net.ConnectivityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.Checks
import unnamed.ScreenBinding
import unnamed.ViewFinder
import kotlinx.coroutines.launch

class NoInternetFragment:
    BaseBindingFragment<NoInternetViewModel, SpayLayoutNoInternetBinding>() {

    override fun getViewModelClass(): Class<NoInternetViewModel> =
        NoInternetViewModel::class.java

    /** Tries again once a network is back; registered while the screen is started. */
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onStart() {
        super.onStart()
        // Variant 1 is used here and 0 in onStop; the coroutine passes its own scope to the
        // registrar.
        lifecycleScope.launch { NetworkCallbackRegistrar(1, this@NoInternetFragment)(this) }
    }

    override fun onStop() {
        super.onStop()
        lifecycleScope.launch { NetworkCallbackRegistrar(0, this@NoInternetFragment)(this) }
    }

    override fun inject() {
        // Without a component, injection is skipped and the current factory and services remain.
        SdkComponentHolder.component?.let {
            val dependencies = it.dependencies
            viewModelFactory = dependencies.viewModelFactoryProvider.get() as ViewModelFactory
            fragmentServices = dependencies.fragmentServicesProvider.get() as FragmentServices
        }
    }
    override fun createBinding(): ScreenBinding? {
        // id follows each lookup so the failure message names the first missing view; the
        // subtitle, title and animation are checked but not kept in the binding.
        val view = layoutInflater.inflate(R.layout.spay_layout_no_internet, null, false)
        var id = R.id.spaySlniActvSubtitle
        if ((ViewFinder.findView(id, view) as SPayTextView?) != null) {
            id = R.id.spaySlniActvTitle
            if ((ViewFinder.findView(id, view) as SPayTextView?) != null) {
                id = R.id.spaySlniLottieFailure
                if ((ViewFinder.findView(id, view) as LottieAnimationView?) != null) {
                    id = R.id.spaySlniMbToPaymentMethodsButton
                    val toPaymentMethodsButton = ViewFinder.findView(id, view) as SPayMaterialButton?
                    if (toPaymentMethodsButton != null) {
                        id = R.id.spaySlniMbTryAgainButton
                        val tryAgainButton = ViewFinder.findView(id, view) as SPayMaterialButton?
                        if (tryAgainButton != null) {
                            val root = view as ConstraintLayout
                            return SpayLayoutNoInternetBinding(root, toPaymentMethodsButton, tryAgainButton)
                        }
                    }
                }
            }
        }
        Checks.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun setupViews() {
        // Variant 0 goes to the try-again button and 1 to the to-payment-methods button; both
        // binding reads throw if the binding was not created.
        val binding = currentBinding ?: throw BindingErrors.notInitialized
        (binding as SpayLayoutNoInternetBinding).spaySlniMbTryAgainButton.setOnClickListener(
            LoggerClickListener(this, 0))
        val buttonsBinding = currentBinding ?: throw BindingErrors.notInitialized
        (buttonsBinding as SpayLayoutNoInternetBinding).spaySlniMbToPaymentMethodsButton.setOnClickListener(
            LoggerClickListener(this, 1))

        val context: Context = requireContext()
        // A new player is created each time setupViews runs, and it releases itself when playback
        // completes.
        MediaPlayer.create(context, R.raw.spay_failure_payment_sound).apply {
            this.setOnCompletionListener { player -> player.release() }
            this.start()
        }
    }
}
