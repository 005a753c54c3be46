// Stand-in for the payment SDK's swipe helper of its option list (its code is not in the tree): nothing is swiped, so cancelling does nothing.
package ru.evtatia.sdk.kassa.payments.ui.swipe

open class SwipeItemHelper {
    /** Closes an open swiped item: none is open here. */
    fun forceCancel() {}
}
