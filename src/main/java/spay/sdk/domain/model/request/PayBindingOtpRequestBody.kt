/*
 * Immutable request payload carrying a single session identifier string, compared by value.
 */
package spay.sdk.domain.model.request

data class PayBindingOtpRequestBody(
    val sessionId: String,
)
