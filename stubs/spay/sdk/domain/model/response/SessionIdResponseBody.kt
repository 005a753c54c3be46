// Stand-in for the SPay SDK's session-id response (its code is not in the tree): the state and nonce only.
package spay.sdk.domain.model.response

data class SessionIdResponseBody(val state: String?, val nonce: String?)
