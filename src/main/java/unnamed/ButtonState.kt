package unnamed

/** A confirm button's state (LambdaDispatcher2 case 1): a spinner while loading, a retry label after an error. */
class ButtonState(@JvmField val loading: Boolean, @JvmField val error: Throwable?)
