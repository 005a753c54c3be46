package spay.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.SharedValueFlow

/**
 * The SPay SDK's payment session with what its screens read: the server responses, the data it
 * started with, its status, whether the BNPL terms are approved, and the binding error screen's
 * data. The session's class is not in the tree, so nothing implements it.
 */
interface PaymentSessionImpl : PaymentSession {
    val responses: Flow<Any?>
    val initialData: Any?
    val status: SharedValueFlow
    val approvalState: MutableStateFlow<Any?>
    val errorScreenData: StateFlow<Any?>
    /** The order's receipt (the countdown screen shows its amount). */
    val receipt: MutableStateFlow<Any?>
    /** The helpers' data (promo banners and cards) the helpers screen's state is made from. */
    val helpersData: Flow<Any?>
    /** The amount the order is at now, and the amount chosen to pay (the BNPL banner sets it to the current one). */
    fun currentAmount(): Any?
    val selectedAmount: MutableStateFlow<Any?>
    /** How the payment is made (spay.sdk.domain.model.PayStrategy). */
    val payStrategy: MutableStateFlow<Any?>
}
