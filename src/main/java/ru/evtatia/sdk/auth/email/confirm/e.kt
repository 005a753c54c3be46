// The e-mail confirmation action for a typed code (StateMapper kind 3): the code and the length the route expects.
package ru.evtatia.sdk.auth.email.confirm

data class e(@JvmField val code: String, @JvmField val secretLength: Int) : ErrorDialogModel()
