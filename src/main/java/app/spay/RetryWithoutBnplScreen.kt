/*
 * Fragment for the retry-without-BNPL screen. It pulls its view-model factory and state repository
 * from the SDK component, then inflates its layout and checks it into a binding. It wires the pay
 * and leave buttons to one listener class, set apart by kinds 0 and 1.
 */
package app.spay

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.Binding
import unnamed.Failures
import unnamed.ViewLookup

class RetryWithoutBnplScreen : BaseBindingFragment<RetryWithoutBnplViewModel, SpayLayoutRetryWithoutBnplBinding>() {

    override fun injectDependencies() {
        // Returns early when there is no SDK component, so neither field is assigned by this call.
        val spaySdkComponent = SdkComponentHolder.component ?: return
        val graph = spaySdkComponent.graph
        viewModelFactory = graph.viewModelFactoryProvider.get() as ViewModelFactory
        stateRepository = graph.stateRepositoryProvider.get() as StateRepository
    }

    override fun createBinding(): Binding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_retry_without_bnpl, null, false)
        // The subtitle, title and animation are only checked for presence; the binding keeps just
        // the root and the two buttons. Because id holds the last lookup, the error names the
        // first view that is missing.
        var id = R.id.spay_lrwb_actv_subtitle
        if ((ViewLookup.findChildView(id, view) as SPayTextView?) != null) {
            id = R.id.spay_lrwb_actv_title
            if ((ViewLookup.findChildView(id, view) as SPayTextView?) != null) {
                id = R.id.spay_lrwb_lottie_failure
                if ((ViewLookup.findChildView(id, view) as LottieAnimationView?) != null) {
                    id = R.id.spay_lrwb_mb_leave
                    val leaveButton = ViewLookup.findChildView(id, view) as SPayMaterialButton?
                    if (leaveButton != null) {
                        id = R.id.spay_lrwb_mb_pay
                        val payButton = ViewLookup.findChildView(id, view) as SPayMaterialButton?
                        if (payButton != null) {
                            // The root is cast only after every required child has been found.
                            val root = view as ConstraintLayout
                            return SpayLayoutRetryWithoutBnplBinding(root, leaveButton, payButton)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; the method returns null instead of a binding.
        Failures.nullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun getViewModelClass(): Class<RetryWithoutBnplViewModel> = RetryWithoutBnplViewModel::class.java

    override fun setupListeners() {
        val current = binding ?: throw BindingErrors.missingBinding
        (current as SpayLayoutRetryWithoutBnplBinding).payButton.setOnClickListener(RetryWithoutBnplClickListener(this, 0))
        // The binding is read again for the leave button; both reads throw
        // BindingErrors.missingBinding if there is no binding.
        val again = binding ?: throw BindingErrors.missingBinding
        (again as SpayLayoutRetryWithoutBnplBinding).leaveButton.setOnClickListener(RetryWithoutBnplClickListener(this, 1))
    }
}
