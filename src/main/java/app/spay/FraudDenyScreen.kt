/*
 * Fragment for the fraud-deny screen. It takes its view-model factory and state repository from
 * the SDK component, then inflates its layout and checks it into a binding. The view model's
 * screen state and redirect state are collected in the view lifecycle's scope and drawn into that
 * binding. The payment-methods button gets a click listener, and onStart and onStop pass lifecycle
 * events on to the view model.
 */
package app.spay

import androidx.appcompat.widget.LinearLayoutCompat
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.Binding
import unnamed.Coroutines
import unnamed.Failures
import unnamed.LifecycleScopes
import androidx.lifecycle.Lifecycle
import unnamed.MappedState
import unnamed.ViewLookup

class FraudDenyScreen : BaseBindingFragment<FraudDenyViewModel, SpayLayoutFraudDenyBinding>() {

    override fun injectDependencies() {
        val component = SdkComponentHolder.component
        // With no SDK component, this method assigns neither the factory nor the repository.
        if (component != null) {
            val spaySdkComponent = component.graph
            viewModelFactory = spaySdkComponent.viewModelFactoryProvider.get() as ViewModelFactory
            stateRepository = spaySdkComponent.stateRepositoryProvider.get() as StateRepository
        }
    }

    override fun createBinding(): Binding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_deny, null, false)
        // Each required child is looked up in turn, and id always holds the last id tried. If a
        // lookup fails, the error message therefore names the first missing view.
        var id = R.id.spay_fd_actv_message
        val message = ViewLookup.findChildView(id, view) as SPayTextView?
        if (message != null) {
            id = R.id.spay_fd_actv_title
            val title = ViewLookup.findChildView(id, view) as SPayTextView?
            if (title != null) {
                id = R.id.spay_fd_llc_container
                if ((ViewLookup.findChildView(id, view) as LinearLayoutCompat?) != null) {
                    // The container lookup only checks that this child exists; the binding's
                    // container is the inflated root view itself.
                    val container = view as LinearLayoutCompat
                    id = R.id.spay_fdb_actv_local_session_id
                    val localSessionId = ViewLookup.findChildView(id, view) as SPayTextView?
                    if (localSessionId != null) {
                        id = R.id.spay_fdb_mb_to_payment_methods
                        val button = ViewLookup.findChildView(id, view) as SPayMaterialButton?
                        if (button != null) {
                            return SpayLayoutFraudDenyBinding(container, message, title, localSessionId, button)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the method then returns null instead
        // of a binding.
        Failures.nullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun getViewModelClass(): Class<FraudDenyViewModel> = FraudDenyViewModel::class.java

    /**
     * Two collectors run in the view's lifecycle scope, one on the mapped screen state and one on the
     * redirect state. Both write to the same binding.
     */
    override fun observeState() {
        val lifecycle = viewLifecycleOwner.lifecycle
        // This needs createBinding to have produced a binding first, or
        // BindingErrors.missingBinding is thrown.
        val current = binding ?: throw BindingErrors.missingBinding
        val fraudBinding = current as SpayLayoutFraudDenyBinding
        val screenState = viewModel().screenState
        val mappedState = MappedState(screenState, 1)
        val destroyedState = Lifecycle.State.DESTROYED
        // The scope comes from the view's lifecycle rather than the fragment's, so collection is
        // tied to the view.
        Coroutines.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            FraudDenyStateCollector(this, mappedState, null, fraudBinding), 3
        )

        val redirectState = viewModel().redirectState
        Coroutines.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            FraudDenyStateCollector(this, redirectState, null, fraudBinding), 3
        )
    }

    override fun bindListeners() {
        // Like observeState, this needs an existing binding and throws
        // BindingErrors.missingBinding without one.
        val current = binding ?: throw BindingErrors.missingBinding
        (current as SpayLayoutFraudDenyBinding).toPaymentMethodsButton.setOnClickListener(com.vk.id.captcha.web.a.d(this, 3))
    }

    override fun onStart() {
        super.onStart()
        // The event is sent after the superclass call, so the view model hears of the start only
        // once the fragment has itself started; onStop follows the same order.
        viewModel().handleLifecycle(ScreenLifecycleEvent.STARTED)
    }

    override fun onStop() {
        super.onStop()
        viewModel().handleLifecycle(ScreenLifecycleEvent.STOPPED)
    }
}
