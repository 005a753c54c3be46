package app.spay

/** A SPay signal with no state (PaymentSingletons' four instances); its callers read no member of it. */
interface SignalType
