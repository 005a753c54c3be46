package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.contract.ConfirmationComponentHolder
import ru.evtatia.sdk.kassa.payments.databinding.AlfaPayConfirmationBinding
import ru.evtatia.sdk.kassa.payments.di.component.CheckoutComponent
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.navigation.Router
import ru.evtatia.sdk.kassa.payments.ui.getViewHeight

import unnamed.caf
import unnamed.d97
import unnamed.dw4
import unnamed.hb2
import unnamed.msb
import unnamed.pke
import unnamed.r4e
import unnamed.sm2
import unnamed.v47
import unnamed.v8
import unnamed.xkd

/**
 * Confirmation screen that shows loading, content or error views inside rootContainer, driven by
 * the view model's state, effects and failures.
 */
class AlfaPayConfirmationFragment : Fragment() {

    lateinit var viewModelFactory: AlfaPayConfirmationDependencies
    lateinit var errorFormatter: ErrorFormatter
    lateinit var navigator: Router
    lateinit var metrics: Reporter
    val viewModel = v47.b(ru.evtatia.sdk.auth.phone.countries.presentation.a(2, this, ArgumentLambda(this, 1)))
    val confirmationData = v47.b(ArgumentLambda(this, 2))
    val shopId = v47.b(ArgumentLambda(this, 3))
    var binding: AlfaPayConfirmationBinding? = null
    lateinit var errorComposeView: ComposeView
    lateinit var loadingView: ComposeView
    lateinit var contentComposeView: ComposeView

    /**
     * Registered while the fragment is constructed, since the Activity Result API requires
     * registration before the fragment is created.
     */
    val resultLauncher = registerForActivityResult(v8(4), npi.spay.e(1, this))

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the binding is null
     * and this fails.
     */
    fun requireBinding(): AlfaPayConfirmationBinding {
        val current = binding
        if (current == null) {
            bz.l.m("Required value was null.")
        }
        return current!!
    }

    /**
     * Makes the error view the first child of rootContainer. An error view already shown is
     * reused, not added twice.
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
        errorContentView.setViewCompositionStrategy(pke.b)
        val content = ComposeContentLambda(this, throwable, 1)
        errorContentView.setContent(sm2(1333075998, content, true))
        // The loading view is resized to the rootContainer height measured at this point.
        val view = loadingView
        val layoutParams = view.layoutParams
        if (layoutParams != null) {
            layoutParams.height = getViewHeight(requireBinding().rootContainer)
            view.layoutParams = layoutParams
            return
        }
        caf.e("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // ConfirmationComponentHolder must be filled before this fragment is created, or these
        // lookups fail.
        val confirmationSubcomponent = ConfirmationComponentHolder.confirmationSubcomponent
        val factoryHolder = confirmationSubcomponent.e as dw4
        val component = confirmationSubcomponent.b as CheckoutComponent
        viewModelFactory = factoryHolder.b as AlfaPayConfirmationDependencies
        errorFormatter = component.errorFormatterProvider.get() as ErrorFormatter
        navigator = component.routerProvider.get() as Router
        metrics = component.reporterProvider.get() as Reporter
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Not attached here: the fragment manager attaches the returned view.
        val inflate = inflater.inflate(R.layout.ym_alfapay_confirmation_fragment, group, false)
        val rootContainerId = R.id.rootContainer
        val rootContainer = r4e.c(rootContainerId, inflate) as FrameLayout?
        if (rootContainer != null) {
            binding = AlfaPayConfirmationBinding(inflate as LinearLayout, rootContainer, 0)
            return requireBinding().root as LinearLayout
        }
        // The failure names the resource id of the missing rootContainer.
        val missingId = inflate.resources.getResourceName(rootContainerId)
        caf.e("Missing required view with ID: " + missingId)
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Children are detached before the binding is dropped, because onViewCreated builds new
        // compose views for the next view.
        requireBinding().rootContainer.removeAllViews()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val maxHeight: Int?
        super.onViewCreated(view, bundle)
        val isTablet = view.resources.getBoolean(R.bool.ym_isTablet)
        val animatorMaxHeight = view.resources.getDimensionPixelSize(R.dimen.ym_viewAnimator_maxHeight)
        // Tablets use the full available height
        if (isTablet) {
            maxHeight = null
        } else {
            maxHeight = animatorMaxHeight
        }
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER. On phones the height is capped at
        // ym_viewAnimator_maxHeight.
        loadingView = ComposeView(view.context, null, 6).apply {
            layoutParams = FrameLayout.LayoutParams(-1, maxHeight ?: -1, 17)
            setViewCompositionStrategy(pke.b)
            setContent(AlfaPayConfirmationComposables.loading)
        }
        contentComposeView = ComposeView(view.context, null, 6).apply {
            layoutParams = FrameLayout.LayoutParams(-1, maxHeight ?: -1, 17)
            setViewCompositionStrategy(pke.b)
            setContent(AlfaPayConfirmationComposables.content)
        }
        // The error view gets its composition strategy and content only in showError.
        errorComposeView = ComposeView(view.context, null, 6).apply {
            layoutParams = FrameLayout.LayoutParams(-1, maxHeight ?: -1, 17)
        }
        val value = viewModel.value as msb
        val lifecycleOwner: d97 = viewLifecycleOwner
        // Uses viewLifecycleOwner because the handlers touch views that exist only between
        // onCreateView and onDestroyView.
        hb2.a(
            value,
            lifecycleOwner,
            xkd(
                1, this, AlfaPayConfirmationFragment::class.java, "handleState",
                "handleState(Lru/evtatia/sdk/kassa/payments/confirmation/alfapay/AlfaPayConfirmationContract\$State;)V",
                0, 7
            ),
            xkd(
                1, this, AlfaPayConfirmationFragment::class.java, "handleEffect",
                "handleEffect(Lru/evtatia/sdk/kassa/payments/confirmation/alfapay/AlfaPayConfirmationContract\$Effect;)V",
                0, 8
            ),
            xkd(1, this, AlfaPayConfirmationFragment::class.java, "handleFail", "handleFail(Ljava/lang/Throwable;)V", 0, 9)
        )
    }
}
