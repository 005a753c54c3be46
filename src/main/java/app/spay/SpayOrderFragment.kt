/*
 * Builds and drives an order screen. It inflates the order layout, resolves each required child
 * view into a SpayOrderBinding, wires click handlers and list adapters, and then collects the view
 * model's state streams to update the bound views. createBinding returns null and reports the
 * missing view if any lookup fails. initViews, setClickListeners and observeState throw
 * BindingErrors.notBound when viewBinding is null, so they need a binding first. Start and stop
 * callbacks are forwarded to the view model as STARTED and STOPPED events.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpasiboBonusesButtonCompositeView
import spay.sdk.view.SpayBnplGraphCompositeView
import spay.sdk.view.SpayBonusOverallCompositeView
import spay.sdk.view.SpayUserDataCompositeView
import unnamed.AmountAdapter
import unnamed.BindingHolder
import unnamed.CoroutineLauncher
import unnamed.FlowAdapter
import unnamed.FragmentBindingFlowCollector
import unnamed.LifecycleScopes
import unnamed.OrderFlowCollector
import unnamed.ResourceLookupError
import unnamed.ViewFinder

/**
 * Parameterized by SpayOrderViewModel and SpayOrderBinding. viewBinding, viewModelRaw,
 * viewModelFactory and screenDependencies, used below, come from the base class.
 */
internal class SpayOrderFragment() : BaseBindingFragment<SpayOrderViewModel, SpayOrderBinding>() {

    /**
     * These are assigned in initViews, so reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var amountAdapter: AmountAdapter
    lateinit var listAdapter: OrderListAdapter
    lateinit var helperState: HelperState

    /**
     * Looks up each required view in a fixed order, nesting each check inside the one before it.
     * The variable id always holds the identifier being checked, so when a lookup returns null,
     * the fall-through at the end reports that exact resource name.
     */
    override fun createBinding(): BindingHolder? {
        // Inflated with no parent, so layout parameters from a container are not applied at this
        // point.
        val view: View = layoutInflater.inflate(R.layout.spay_layout_order, null, false)
        var id = R.id.spay_slo_acb_cancel
        val button = ViewFinder.findChildViewById(id, view) as AppCompatButton?
        if (button != null) {
            id = R.id.spay_slo_composite_btn_bnpl
            val bnplButton = ViewFinder.findChildViewById(id, view) as BnplButtonCompositeView?
            if (bnplButton != null) {
                id = R.id.spay_slo_cv_card_selection_button
                val cardSelectionButton = ViewFinder.findChildViewById(id, view) as CardView?
                if (cardSelectionButton != null) {
                    id = R.id.spay_slo_include_compound_wallet
                    val compoundWalletView = ViewFinder.findChildViewById(id, view)
                    if (compoundWalletView != null) {
                        // The two included card layouts are bound through different factories:
                        // bindCompound for the wallet block and bind for the selected card.
                        val compoundWallet = CardItemBinding.bindCompound(compoundWalletView)
                        id = R.id.spay_slo_include_selected_card
                        val selectedCardView = ViewFinder.findChildViewById(id, view)
                        if (selectedCardView != null) {
                            val selectedCard = CardItemBinding.bind(selectedCardView)
                            id = R.id.spay_slo_inlude_no_card_error
                            val noCardErrorView = ViewFinder.findChildViewById(id, view)
                            // The no-card error block is checked for its three inner views first.
                            // These branches return directly using innerId, because the shared
                            // fall-through message would name the outer container's id instead.
                            if (noCardErrorView != null) {
                                var innerId = R.id.spay_silnc_iv_alert_image
                                if ((ViewFinder.findChildViewById(innerId, noCardErrorView) as AppCompatImageView?) == null) {
                                    ResourceLookupError.missingView(
                                        "Missing required view with ID: "
                                            + noCardErrorView.resources.getResourceName(innerId)
                                    )
                                    return null
                                }
                                innerId = R.id.spay_silnc_tv_choose_another_way
                                if ((ViewFinder.findChildViewById(innerId, noCardErrorView) as SPayTextView?) == null) {
                                    ResourceLookupError.missingView(
                                        "Missing required view with ID: "
                                            + noCardErrorView.resources.getResourceName(innerId)
                                    )
                                    return null
                                }
                                innerId = R.id.spay_silnc_tv_no_card_text
                                if ((ViewFinder.findChildViewById(innerId, noCardErrorView) as SPayTextView?) == null) {
                                    ResourceLookupError.missingView(
                                        "Missing required view with ID: "
                                            + noCardErrorView.resources.getResourceName(innerId)
                                    )
                                    return null
                                }
                                val noCardErrorLayout = noCardErrorView as ConstraintLayout
                                id = R.id.spay_slo_mb_pay
                                val payButton = ViewFinder.findChildViewById(id, view) as SPayMaterialButton?
                                if (payButton != null) {
                                    id = R.id.spay_slo_root
                                    // The root layout must be present but is not kept. The
                                    // binding's root is the inflated view itself, cast to
                                    // NestedScrollView.
                                    if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                                        id = R.id.spay_slo_rv_amount
                                        val rvAmount = ViewFinder.findChildViewById(id, view) as RecyclerView?
                                        if (rvAmount != null) {
                                            id = R.id.spay_slo_rv_hint_helper
                                            val rvHintHelper = ViewFinder.findChildViewById(id, view) as RecyclerView?
                                            if (rvHintHelper != null) {
                                                id = R.id.spay_slo_sbgcv_graph
                                                val graphView =
                                                    ViewFinder.findChildViewById(id, view) as SpayBnplGraphCompositeView?
                                                if (graphView != null) {
                                                    id = R.id.spay_slo_sbocv_bonus
                                                    val bonusView =
                                                        ViewFinder.findChildViewById(id, view) as SpayBonusOverallCompositeView?
                                                    if (bonusView != null) {
                                                        id = R.id.spay_slo_sudcv_user_data
                                                        val userDataView =
                                                            ViewFinder.findChildViewById(id, view) as SpayUserDataCompositeView?
                                                        if (userDataView != null) {
                                                            id = R.id.spay_slo_tv_client_name
                                                            val clientNameView =
                                                                ViewFinder.findChildViewById(id, view) as SPayTextView?
                                                            if (clientNameView != null) {
                                                                id = R.id.spay_spasibo_btn
                                                                val spasiboButton =
                                                                    ViewFinder.findChildViewById(id, view) as SpasiboBonusesButtonCompositeView?
                                                                if (spasiboButton != null) {
                                                                    // All fourteen arguments are non-null here. The
                                                                    // inflated view must itself be a NestedScrollView,
                                                                    // or the cast throws ClassCastException.
                                                                    return SpayOrderBinding(
                                                                        view as NestedScrollView, button,
                                                                        bnplButton, cardSelectionButton, compoundWallet,
                                                                        selectedCard, payButton, rvAmount,
                                                                        rvHintHelper, graphView, bonusView, userDataView,
                                                                        clientNameView, spasiboButton
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the outer lookups returned null. At that point id names the
        // view that was missing.
        ResourceLookupError.missingView("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun getViewModelClass(): Class<SpayOrderViewModel> =
        SpayOrderViewModel::class.java

    override fun onStart() {
        super.onStart()
        // STARTED is sent after the base onStart, while STOPPED is sent before the base onStop, so
        // both events fall inside the window bracketed by the base class's start and stop
        // handling.
        viewModelRaw.onEvent(OrderScreenEvent.STARTED)
    }

    override fun onStop() {
        viewModelRaw.onEvent(OrderScreenEvent.STOPPED)
        super.onStop()
    }

    /**
     * Does nothing when no component has been set, leaving viewModelFactory and screenDependencies
     * unassigned. Otherwise both come from the graph's providers, the casts throw if a provider
     * yields another type, and onInjected runs only after both are assigned.
     */
    override fun injectDependencies() {
        val component = SdkComponentHolder.component
        if (component != null) {
            val graph = component.graph
            viewModelFactory = graph.viewModelFactoryProvider.get() as ViewModelFactory
            screenDependencies = graph.dependenciesProvider.get() as ScreenDependencies
            graph.onInjected()
        }
    }

    /**
     * Each OrderClickListener receives this fragment and an index from 0 to 3, one per button. The
     * bonuses button gets an init listener rather than a click listener.
     */
    override fun setClickListeners() {
        ((viewBinding ?: throw BindingErrors.notBound) as SpayOrderBinding)
            .slBtn.setOnClickListener(OrderClickListener(this, 0))
        ((viewBinding ?: throw BindingErrors.notBound) as SpayOrderBinding)
            .cancelButton.setOnClickListener(OrderClickListener(this, 1))
        ((viewBinding ?: throw BindingErrors.notBound) as SpayOrderBinding)
            .btnBnpl.setOnClickListener(OrderClickListener(this, 2))
        ((viewBinding ?: throw BindingErrors.notBound) as SpayOrderBinding)
            .cardSelectionButton.setOnClickListener(OrderClickListener(this, 3))
        ((viewBinding ?: throw BindingErrors.notBound) as SpayOrderBinding)
            .spasiboBtn.setInitListener(SpasiboButtonListener(this))
    }

    override fun initViews() {
        // A new HelperState is created on every call, so state from an earlier view instance is
        // not carried over.
        helperState = HelperState(0)

        val amountItem = AmountItem(AmountKind.instance, 0)
        // The amount list always starts with two items, an AmountKind entry and a BonusKind entry,
        // in that order.
        val items = arrayOf<AmountDelegate>(amountItem, AmountItem(BonusKind.instance, 2))
        amountAdapter = AmountAdapter(items)
        // Horizontal and not reversed, so the amount items scroll sideways in list order.
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val rvAmount = ((viewBinding ?: throw BindingErrors.notBound) as SpayOrderBinding).rvAmount
        rvAmount.layoutManager = manager
        rvAmount.adapter = amountAdapter
        // Swipe gestures on the amount list go to a handler built from this fragment.
        SwipeTouchHelper(LogHolder.SwipeHandler(this, 5)).attachToRecyclerView(rvAmount)
        // The hint adapter is both stored in listAdapter and attached to rvHintHelper, so the
        // property and the list share one instance.
        val hintAdapter = OrderListAdapter(ItemClickHandler(this, 1), ScrollTracker(0))
        listAdapter = hintAdapter
        ((viewBinding ?: throw BindingErrors.notBound) as SpayOrderBinding).rvHintHelper.adapter = hintAdapter
        // Listeners are attached only after both lists have their adapters.
        setClickListeners()
    }

    /**
     * Starts one coroutine per view-model stream, each in a scope obtained from the view
     * lifecycle. Some streams are wrapped in FlowAdapter before collection, while others go
     * straight to a collector. The integer argument tells apart collectors of the same class, such
     * as the three BindingFlowCollector uses.
     */
    override fun observeState() {
        val context = requireContext()
        // Context and binding are captured once and passed to every collector that takes them, so
        // the collectors use these instances for as long as they run.
        val binding = (viewBinding ?: throw BindingErrors.notBound) as SpayOrderBinding
        val lifecycle = viewLifecycleOwner.lifecycle

        val orderFlow = FlowAdapter(viewModelRaw.orderState, 1)
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            OrderFlowCollector(this, orderFlow, null, binding, context, this), 3
        )
        // hintState, bonusesState, spasiboState and userDataState are handed to collectors
        // directly, without FlowAdapter.
        val hintState = viewModelRaw.hintState
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            BindingFlowCollector(this, hintState, null, binding, 3), 3
        )
        val authFlow = FlowAdapter(viewModelRaw.authState, 1)
        // The auth collector receives the fragment but no binding or context.
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            FragmentFlowCollector(this, authFlow, null, this), 3
        )
        val payButtonFlow = FlowAdapter(viewModelRaw.payButtonState, 1)
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            BindingContextFlowCollector(this, payButtonFlow, null, binding, context, 1), 3
        )
        val sidAuthFlow = FlowAdapter(viewModelRaw.sidAuthState, 1)
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            AdaptedFlowCollector(this, sidAuthFlow, null, binding, 1), 3
        )
        val bonusesState = viewModelRaw.bonusesState
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            BindingFlowCollector(this, bonusesState, null, binding, 2), 3
        )
        val bnplFlow = FlowAdapter(viewModelRaw.bnplState, 1)
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            AdaptedFlowCollector(this, bnplFlow, null, binding, 0), 3
        )
        val cardFlow = FlowAdapter(viewModelRaw.cardState, 1)
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            BindingContextFlowCollector(this, cardFlow, null, binding, context, 2), 3
        )
        val navigationFlow = FlowAdapter(viewModelRaw.navigationEvents, 1)
        // Navigation events pass through FlowTransform before collection. It is the only stream
        // here that gets this extra stage.
        val transformedNavigation = FlowTransform(navigationFlow, 0)
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            TransformedFlowCollector(this, transformedNavigation, null, this, binding), 3
        )
        // The spasibo collector gets both the binding and this fragment, unlike the other directly
        // collected streams, which get the binding and an integer.
        val spasiboState = viewModelRaw.spasiboState
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            FragmentBindingFlowCollector(this, spasiboState, null, binding, this), 3
        )
        val userDataState = viewModelRaw.userDataState
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(lifecycle), null, null,
            BindingFlowCollector(this, userDataState, null, binding, 0), 3
        )
    }
}
