package app.spay

/** A result handed back by a SPay use case (the parent of PaymentTokenResult). */
abstract class ResultBase
