package spay.internal

/** The BNPL terms' approval box changed. */
data class BnplApprovalChanged(val approved: Boolean) : UiEvent
