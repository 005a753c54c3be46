package app.spay

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpasiboBonusesButtonCompositeView
import spay.sdk.view.SpayBnplGraphCompositeView
import spay.sdk.view.SpayBonusOverallCompositeView
import spay.sdk.view.SpayUserDataCompositeView

/** What the order screen tells its view model: its lifecycle and its buttons. */
enum class OrderScreenEvent { STARTED, STOPPED, PAY, CANCEL, BNPL, CARD_SELECTION, SPASIBO }

/** Where the order flow goes from the order screen. */
sealed class OrderNavigation {
    object NoInternet : OrderNavigation()
    object NoMatchingCards : OrderNavigation()
    class Finish(@JvmField val result: PaymentResult) : OrderNavigation()
}

/**
 * The SPay order screen's view model: once the screen starts it loads the user's cards from the payment service;
 * without a connection the flow goes to the no-internet screen, without a card that can pay to the no-matching-cards
 * screen, else the screen shows the first card and pay. Pay sends the order with the chosen card to the service,
 * and the service's answer ends the payment; cancel ends it cancelled. The service offers no payment in parts,
 * no bonuses and no sign-in, so those parts stay hidden.
 */
class SpayOrderViewModel @JvmOverloads constructor(
    application: Application,
    private val service: PayOrderInteractor = PayOrderInteractor(application),
) : AndroidViewModel(application) {
    /** Whether the order is loaded (its screen shows). */
    val orderState = MutableStateFlow(false)
    val hintState = MutableStateFlow<List<String>>(emptyList())
    /** The sign-in screens to start (none: no sign-in is offered). */
    val authState = MutableSharedFlow<android.content.Intent>()
    val payButtonState = MutableStateFlow(false)
    val sidAuthState = MutableStateFlow(false)
    val bonusesState = MutableStateFlow(false)
    val bnplState = MutableStateFlow(false)
    /** The card that pays, once the cards are loaded. */
    val cardState = MutableStateFlow<ListOfCardsResponseBody.PaymentToolInfo.Tool?>(null)
    val navigationEvents = MutableStateFlow<OrderNavigation?>(null)
    val spasiboState = MutableStateFlow(false)
    /** The user's name, as the sign-in gives it. */
    val userDataState = MutableStateFlow<String?>(null)
    /** The payment's result once the flow ends. */
    val result = MutableStateFlow<PaymentResult?>(null)

    private var cards: List<ListOfCardsResponseBody.PaymentToolInfo.Tool> = emptyList()
    private var loading = false

    fun onEvent(event: OrderScreenEvent) {
        when (event) {
            OrderScreenEvent.STARTED -> if (!orderState.value && !loading) load()
            OrderScreenEvent.PAY -> cardState.value?.let { pay(it) }
            OrderScreenEvent.CANCEL -> finish(PaymentResult.Cancel)
            OrderScreenEvent.CARD_SELECTION -> if (cards.isNotEmpty()) {
                cardState.value = cards[(cards.indexOf(cardState.value) + 1) % cards.size]
            }
            // STOPPED changes nothing; BNPL and SPASIBO come from hidden buttons (nothing offers them).
            else -> Unit
        }
    }

    private fun load() {
        loading = true
        viewModelScope.launch {
            try {
                cards = service.listOfCards().paymentToolInfo?.toolList.orEmpty()
                if (cards.isEmpty()) {
                    navigationEvents.value = OrderNavigation.NoMatchingCards
                } else {
                    cardState.value = cards.first()
                    payButtonState.value = true
                    orderState.value = true
                }
            } catch (e: IOException) {
                navigationEvents.value = OrderNavigation.NoInternet
            } finally {
                loading = false
            }
        }
    }

    private fun pay(card: ListOfCardsResponseBody.PaymentToolInfo.Tool) {
        payButtonState.value = false
        viewModelScope.launch {
            try {
                finish(service.payOrder(PayOrderRequest(card)))
            } catch (e: IOException) {
                navigationEvents.value = OrderNavigation.NoInternet
            }
        }
    }

    private fun finish(paymentResult: PaymentResult) {
        result.value = paymentResult
        navigationEvents.value = OrderNavigation.Finish(paymentResult)
    }
}

/** spay_layout_order (SpayOrderFragment): the views its createBinding keeps, in that order. */
class SpayOrderBinding(
    @JvmField val rootView: NestedScrollView,
    @JvmField val cancelButton: AppCompatButton,
    @JvmField val btnBnpl: BnplButtonCompositeView,
    @JvmField val cardSelectionButton: CardView,
    @JvmField val compoundWallet: CardItemBinding,
    @JvmField val selectedCard: CardItemBinding,
    @JvmField val slBtn: SPayMaterialButton,
    @JvmField val rvAmount: RecyclerView,
    @JvmField val rvHintHelper: RecyclerView,
    @JvmField val graphView: SpayBnplGraphCompositeView,
    @JvmField val bonusView: SpayBonusOverallCompositeView,
    @JvmField val userDataView: SpayUserDataCompositeView,
    @JvmField val clientNameView: SPayTextView,
    @JvmField val spasiboBtn: SpasiboBonusesButtonCompositeView,
) : unnamed.BindingHolder {
    override fun getRoot(): View = rootView
}

/** A card item of the order screen (the selected card, the compound wallet): its text. */
class CardItemBinding(@JvmField val cardView: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = CardItemBinding(view as TextView)

        @JvmStatic
        fun bindCompound(view: View) = CardItemBinding(view as TextView)
    }
}

/** The services the order screen takes from the SDK's graph, under the name it gives them. */
typealias ScreenDependencies = FragmentServices

/** The order screen's buttons: kind 0 pays, 1 cancels, 2 is payment in parts, 3 chooses the card. */
internal class OrderClickListener(private val fragment: SpayOrderFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val events = arrayOf(OrderScreenEvent.PAY, OrderScreenEvent.CANCEL, OrderScreenEvent.BNPL, OrderScreenEvent.CARD_SELECTION)
        fragment.viewModelRaw.onEvent(events[kind])
    }
}

/** The bonuses button's tap. */
internal class SpasiboButtonListener(private val fragment: SpayOrderFragment) : () -> Unit {
    override fun invoke() = fragment.viewModelRaw.onEvent(OrderScreenEvent.SPASIBO)
}

/** The helper hint chosen on the order screen. */
class HelperState(@JvmField var selected: Int)

/** The last hint bound on screen. */
class ScrollTracker(@JvmField var position: Int)

/** A row kind of the order's amount list (the amount to pay, the bonuses) and its text, null while it has none. */
interface AmountDelegate {
    val viewType: Int
    var text: String?
}

class AmountItem(@JvmField val kind: Any, override val viewType: Int) : AmountDelegate {
    override var text: String? = null
}

class AmountKind private constructor() {
    companion object {
        @JvmField val instance = AmountKind()
    }
}

class BonusKind private constructor() {
    companion object {
        @JvmField val instance = BonusKind()
    }
}

/** The amount list's swipes: no row moves or swipes away. */
typealias SwipeTouchHelper = ItemTouchHelper

/** A tap on a helper hint chooses it. */
internal class ItemClickHandler(private val fragment: SpayOrderFragment, private val kind: Int) {
    fun onItemClick(position: Int) {
        fragment.helperState.selected = position
    }
}

/** The helper hints of the order screen. */
internal class OrderListAdapter(private val onClick: ItemClickHandler, private val tracker: ScrollTracker) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var hints: List<String> = emptyList()

    fun submit(list: List<String>) {
        hints = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = hints.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(SPayTextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        tracker.position = position
        (holder.itemView as TextView).text = hints[position]
        holder.itemView.setOnClickListener { onClick.onItemClick(position) }
    }
}
