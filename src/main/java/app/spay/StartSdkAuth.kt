/*
 * Authentication event that starts SDK authorization, with an optional auth result and method.
 */
package app.spay

import spay.sdk.domain.model.request.SdkAuthRequestBody

data class StartSdkAuth(
    val authModel: SidAuthResultModel? = null,
    val authMethod: SdkAuthRequestBody.AuthMethod? = null
) : AuthEvent()
