package spay.internal

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.Assertions
import unnamed.ViewBinder
import unnamed.ViewBinding

/**
 * Displays an error message during the OTP verification process.
 */
class OtpErrorFragment : BaseFragment<OtpErrorViewModel, OtpErrorBinding>() {
    /**
     * Returns a binding object for the OTP error view.
     *
     * @return The binding object for the OTP error view.
     */
    override fun createBinding(): ViewBinding? {
        // Inflated with no parent, so layout attributes on the root view are not applied here.
        val view = layoutInflater.inflate(R.layout.spay_layout_otp_error, null, false)
        // missingId follows each check in turn (subtitle, title, animation, button), so the error
        // names the first absent view. Only root and button go into the binding.
        var missingId = R.id.spay_sloe_actv_subtitle
        if (ViewBinder.findChildViewById(missingId, view) as SPayTextView? != null) {
            missingId = R.id.spay_sloe_actv_title
            if (ViewBinder.findChildViewById(missingId, view) as SPayTextView? != null) {
                // A root that is not a ConstraintLayout throws ClassCastException instead of the
                // missing-view message.
                val root = view as ConstraintLayout
                missingId = R.id.spay_sloe_lottie_failure
                if (ViewBinder.findChildViewById(missingId, view) as LottieAnimationView? != null) {
                    missingId = R.id.spay_sloe_mb_to_payment_methods_button
                    val button = ViewBinder.findChildViewById(missingId, view) as SPayMaterialButton?
                    if (button != null) {
                        return OtpErrorBinding(root, button)
                    }
                }
            }
        }
        // Reached only when a required child view is absent.
        Assertions.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Sets up listeners for button click events.
     */
    override fun setupListeners() {
        // Must run after the binding exists; otherwise BindingErrors.notInitialized is thrown.
        val binding = this.binding ?: throw BindingErrors.notInitialized
        (binding as OtpErrorBinding).toPaymentMethodsButton.setOnClickListener(com.vk.id.captcha.web.a.d(this, 4))
    }

    /**
     * Takes the dependencies from the SDK component, if one has been created.
     */
    override fun injectDependencies() {
        // Without a component, both providers are left as they were.
        val holder = DependencyHolder.component
        if (holder != null) {
            val component = holder.value as SdkComponent
            resultCallbackProvider = component.resultCallbacksProvider.get() as ResultCallbacks
            scopeProvider = component.sdkScopeProvider.get() as SdkScope
        }
    }

    /**
     * Returns the class of the view model.
     *
     * @return The class of the view model.
     */
    override fun getViewModelClass(): Class<OtpErrorViewModel> {
        return OtpErrorViewModel::class.java
    }
}
