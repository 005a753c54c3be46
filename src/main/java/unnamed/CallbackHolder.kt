package unnamed

/** Another version's holder of an event callback, as DispatchLambda's case 5 calls it; nothing implements it. */
interface CallbackHolder {
    val onEvent: (CallbackEvent) -> Any?

    /** The action LambdaDispatcher's case 11 runs. */
    val onAction: () -> Any?

    /** The callback SwitchedAction's case 3 sets. */
    var callback: Function0<*>?

    /** The result callback ClickActionHandler's case 27 answers true. */
    val onResult: (Boolean) -> Any?
}
