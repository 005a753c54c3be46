package spay.internal

/** The card-binding error screen's analytics event names. */
enum class BindingErrorEvent {
    TOUCH_BACK,
    TOUCH_PAY_OTHER_WAY,
    LC_PAY_BINDING_ERROR_VIEW_APPEARED,
    LC_PAY_BINDING_ERROR_VIEW_DISAPPEARED,
}
