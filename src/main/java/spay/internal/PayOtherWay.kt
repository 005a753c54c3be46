package spay.internal

/** The router's destination that offers paying another way (when [available]). */
data class PayOtherWay(val available: Boolean)
