package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import spay.sdk.api.PaymentResult
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

/** spay_layout_no_matching_cards (NoMatchingCardsFragment): the views its createBinding keeps, in that order. */
class NoMatchingCardsBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val imageView: AppCompatImageView,
    @JvmField val contentView: SPayTextView,
    @JvmField val cancelButton: SPayMaterialButton,
    @JvmField val issueCardButton: SPayMaterialButton,
) : unnamed.BindingHolder, unnamed.ViewBinding {
    override fun getRoot(): View = rootLayout
}

/**
 * The no-matching-cards screen's view model: none of the user's cards can pay the order. The screen offers to
 * issue a card (at the bank, outside the SDK) or to cancel; either way the user leaves SPay and nothing is paid,
 * so the payment's result is a cancel.
 */
class NoMatchingCardsViewModel : ViewModel() {
    /** Whether the issue-card offer shows. */
    val stateFlow = MutableStateFlow(true)

    /** The screen's text; null keeps the layout's. */
    val contentFlow = MutableStateFlow<String?>(null)

    /** The payment's result once the user leaves the screen. */
    val result = MutableStateFlow<PaymentResult?>(null)

    /** The screen's events: the result that ends it. */
    val eventFlow: Flow<PaymentResult> = result.filterNotNull()

    /** Whether the screen is started (its lifecycle events). */
    var started = false

    fun onLifecycleEvent(event: ScreenEvent) {
        started = event == ScreenEvent.STARTED
    }

    /** The screen's text and its issue-card offer, as spay.internal's version of the screen reads them. */
    val contentState get() = contentFlow

    val buttonState get() = stateFlow

    /** The screen's start or stop, as spay.internal's version of the screen hands it. */
    fun handleEvent(event: ScreenLifecycleEvent) {
        started = event == ScreenLifecycleEvent.STARTED
    }

    fun issueCard() {
        result.value = PaymentResult.Cancel
    }

    fun cancel() {
        result.value = PaymentResult.Cancel
    }
}

/** The no-matching-cards screen's buttons: kind 0 issues a card, kind 1 cancels. */
class NoMatchingCardsClickListener(private val fragment: BaseBindingFragment<NoMatchingCardsViewModel, *>, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel() as NoMatchingCardsViewModel
        when (kind) {
            0 -> viewModel.issueCard()
            else -> viewModel.cancel()
        }
    }
}

/**
 * The no-matching-cards screen's collectors (the bodies launch runs): each collects its flow for as long as the
 * scope lives.
 */
abstract class NoMatchingCardsCollector(@JvmField val flow: Flow<*>) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = {
            flow.collect { value -> show(value) }
        }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    abstract fun show(value: Any?)
}

/** Shows or hides the issue-card offer. */
class StateRenderBlock(
    @JvmField val owner: Any?,
    flow: Flow<*>,
    completion: Continuation<*>?,
    @JvmField val binding: NoMatchingCardsBinding,
) : NoMatchingCardsCollector(flow) {
    override fun show(value: Any?) {
        binding.issueCardButton.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}

/** Shows the screen's text. */
class ContentCollectBlock(
    @JvmField val owner: Any?,
    flow: Flow<*>,
    completion: Continuation<*>?,
    @JvmField val binding: NoMatchingCardsBinding,
    @JvmField val fragment: NoMatchingCardsFragment,
) : NoMatchingCardsCollector(flow) {
    override fun show(value: Any?) {
        if (value != null) binding.contentView.text = value as String
    }
}

/** Ends the SDK's screens with the result: the host activity closes. */
class EventCollectBlock(
    @JvmField val owner: Any?,
    flow: Flow<*>,
    completion: Continuation<*>?,
    @JvmField val fragment: androidx.fragment.app.Fragment,
) : NoMatchingCardsCollector(flow) {
    override fun show(value: Any?) {
        fragment.activity?.finish()
    }
}
