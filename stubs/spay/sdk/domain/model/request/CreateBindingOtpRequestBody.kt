// Stand-in for the SPay SDK's card-binding OTP request body (its code is not in the tree): the session id only.
package spay.sdk.domain.model.request

data class CreateBindingOtpRequestBody(val sessionId: String)
