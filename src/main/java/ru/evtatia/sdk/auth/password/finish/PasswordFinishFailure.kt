package ru.evtatia.sdk.auth.password.finish

/** The flow goes on to sign in again after the change: the screen shows nothing. */
object PasswordFinishFailure : PasswordFinishEvent() {
    @JvmField
    val instance: PasswordFinishFailure = this
}
