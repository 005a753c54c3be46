/*
 * Action carrying an updated password string as its only field.
 */
package ru.evtatia.sdk.auth.password.enter

internal data class PasswordChanged(val password: String) : Action()
