// Stand-in for the SPay SDK's domain models that the merged dispatchers build (their code is not in the tree): plain values.
package spay.sdk.domain.model

import java.io.Serializable

/** The merchant's data; its authorization goes with the login request. */
data class MerchantData(val authorization: String?) : Serializable

/** The test bank's sign-in data handed to the redirect screen. */
data class FakeBankAuthData(
    val isFakeBank: Boolean,
    val state: String?,
    val nonce: String?,
    val deviceId: String,
) : Serializable
