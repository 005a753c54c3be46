package app.spay

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * A collector coroutine of the order screen (the body launch runs): collects flow for as long as the screen's
 * scope lives and shows each value.
 */
abstract class OrderStateCollector(private val flow: Flow<*>) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = { flow.collect { show(it) } }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    abstract fun show(value: Any?)
}

internal fun View.showIf(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}

/** Kind 0 shows the user's name, 2 the bonuses, 3 the helper hints. */
internal class BindingFlowCollector(
    private val fragment: SpayOrderFragment,
    flow: Flow<*>,
    completion: Continuation<*>?,
    private val binding: SpayOrderBinding,
    private val kind: Int,
) : OrderStateCollector(flow) {
    override fun show(value: Any?) {
        when (kind) {
            0 -> {
                binding.clientNameView.text = value as String?
                binding.clientNameView.showIf(value != null)
            }
            2 -> binding.bonusView.showIf(value as Boolean)
            else -> {
                val hints = value as List<*>
                fragment.listAdapter.submit(hints.map { it.toString() })
                binding.rvHintHelper.showIf(hints.isNotEmpty())
            }
        }
    }
}

/** Starts the sign-in screens that the flow hands on. */
internal class FragmentFlowCollector(
    owner: SpayOrderFragment,
    flow: Flow<*>,
    completion: Continuation<*>?,
    private val fragment: SpayOrderFragment,
) : OrderStateCollector(flow) {
    override fun show(value: Any?) = fragment.startActivity(value as Intent)
}

/** Kind 1 turns the pay button on or off, 2 shows the card that pays. */
internal class BindingContextFlowCollector(
    private val fragment: SpayOrderFragment,
    flow: Flow<*>,
    completion: Continuation<*>?,
    private val binding: SpayOrderBinding,
    private val context: Context,
    private val kind: Int,
) : OrderStateCollector(flow) {
    override fun show(value: Any?) {
        if (kind == 1) {
            binding.slBtn.isEnabled = value as Boolean
        } else {
            val card = value as ListOfCardsResponseBody.PaymentToolInfo.Tool?
            binding.selectedCard.cardView.text = card?.cardNumber
            binding.selectedCard.cardView.showIf(card != null)
        }
    }
}

/** Kind 0 shows payment in parts (its button and graph), 1 the signed-in user's data. */
internal class AdaptedFlowCollector(
    private val fragment: SpayOrderFragment,
    flow: Flow<*>,
    completion: Continuation<*>?,
    private val binding: SpayOrderBinding,
    private val kind: Int,
) : OrderStateCollector(flow) {
    override fun show(value: Any?) {
        val shown = value as Boolean
        if (kind == 0) {
            binding.btnBnpl.showIf(shown)
            binding.graphView.showIf(shown)
        } else {
            binding.userDataView.showIf(shown)
        }
    }
}

/** The navigation flow without its empty values (mode 0). */
class FlowTransform(private val source: Flow<*>, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { if (it != null) collector.emit(it) }
    }
}

/**
 * Goes where the order flow leads: the no-internet or no-matching-cards screen takes the order screen's place (the
 * no-internet screen's try again brings a new order screen back), and the end of the payment closes the SDK's host.
 */
internal class TransformedFlowCollector(
    owner: SpayOrderFragment,
    flow: Flow<*>,
    completion: Continuation<*>?,
    private val fragment: SpayOrderFragment,
    private val binding: SpayOrderBinding,
) : OrderStateCollector(flow) {
    override fun show(value: Any?) {
        when (value as OrderNavigation) {
            OrderNavigation.NoInternet -> {
                val offline = NoInternetFragment()
                val manager = fragment.parentFragmentManager
                val containerId = fragment.id
                val retry: suspend () -> Unit = {
                    manager.beginTransaction().replace(containerId, SpayOrderFragment()).commit()
                }
                offline.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_CREATE) {
                        @Suppress("UNCHECKED_CAST")
                        offline.viewModel.state = NoInternetState(retry as Function1<*, *>)
                    }
                })
                replaceWith(offline)
            }
            OrderNavigation.NoMatchingCards -> replaceWith(NoMatchingCardsFragment())
            is OrderNavigation.Finish -> fragment.requireActivity().finish()
        }
    }

    private fun replaceWith(screen: androidx.fragment.app.Fragment) {
        fragment.parentFragmentManager.beginTransaction().replace(fragment.id, screen).commit()
    }
}
