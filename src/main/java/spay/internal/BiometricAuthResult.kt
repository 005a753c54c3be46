/*
 * Biometric authentication outcome: success comes from its flag, and it carries optional error
 * text.
 */
package spay.internal

data class BiometricAuthResult(val error: String? = null, val isAuthSuccess: Boolean) : AuthResult {
    override fun isSuccess(): Boolean = isAuthSuccess

    /**
     * The error hash, or 0 when null, times 31 plus 1 on success; a null error with success hashes
     * to 1.
     */
    override fun hashCode(): Int = (error?.hashCode() ?: 0) * 31 + if (isAuthSuccess) 1 else 0

    override fun toString(): String =
        "BiometricAuthResult(authData=null, error=$error, isAuthSuccess=$isAuthSuccess)"
}
