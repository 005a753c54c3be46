package spay.internal

/** A failed card binding's status: whether paying another way is offered. */
interface BindingErrorState {
    val otherWayAvailable: Boolean
}
