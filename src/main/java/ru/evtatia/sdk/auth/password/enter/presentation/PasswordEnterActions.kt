// A merged callback of the password and login entry screens, by kind. Kind 6 (the account flow's login recovery)
// does nothing, as the account flow's login entry destination has it.
package ru.evtatia.sdk.auth.password.enter.presentation

class PasswordEnterActions(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
