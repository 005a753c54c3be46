package app.spay

/** The status of a SPay payment token request (PaymentTokenResult carries it); its callers read no member of it. */
interface PaymentTokenStatus
