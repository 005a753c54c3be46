package spay.internal

/** A SPay sign-in outcome that says whether it succeeded (BiometricAuthResult); a PaymentViewModel handles it as any app.spay.AuthResult. */
interface AuthResult : app.spay.AuthResult {
    fun isSuccess(): Boolean
}
