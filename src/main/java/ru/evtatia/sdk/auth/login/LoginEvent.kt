// The login entry screen's states as its state mapper (ResultMapper) reads them: the login as typed (LoginEntered),
// or the same being sent again (LoginRetry).
package ru.evtatia.sdk.auth.login

sealed class LoginEvent

data class LoginEntered(@JvmField val login: String) : LoginEvent()

data class LoginRetry(@JvmField val login: String) : LoginEvent()
