package spay.internal

/** The BNPL screen's analytics event names. */
enum class BnplEvent {
    TOUCH_PAY,
    TOUCH_CARD,
    TOUCH_APPROVE_BNPL,
    TOUCH_CONTRACT_VIEW,
    TOUCH_AGREEMENT_VIEW,
}
