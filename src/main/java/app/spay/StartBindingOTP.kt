/*
 * An action that starts OTP binding for the given session ID.
 */
package app.spay

data class StartBindingOTP(val sessionId:String) :Action()
