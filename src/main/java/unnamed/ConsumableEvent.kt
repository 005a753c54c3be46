package unnamed

/** An input event that a handler marks consumed (DispatchLambda's case 8); nothing implements it. */
interface ConsumableEvent {
    var consumed: Boolean
}
