package app.spay

/** The outcome of the SPay SDK's sign-in that a PaymentViewModel handles. */
interface AuthResult
