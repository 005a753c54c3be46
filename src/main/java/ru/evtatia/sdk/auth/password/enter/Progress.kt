/*
 * Event carrying a password string, exposed to Java as a plain field.
 */
package ru.evtatia.sdk.auth.password.enter

internal data class Progress(
    @JvmField val password: String
) : PasswordEnterEvent()
