package spay.internal

/** The card-binding error screen's events. */
enum class ErrorScreenEvent : UiEvent {
    BACK,
    PAY_OTHER_WAY,
    ERROR_SHOWN,
    ERROR_HIDDEN,
}
