package unnamed

/** The event that a CallbackHolder's callback gets (DispatchLambda's case 5). */
interface CallbackEvent
