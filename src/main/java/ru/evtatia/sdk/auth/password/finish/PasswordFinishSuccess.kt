package ru.evtatia.sdk.auth.password.finish

/** The password is changed: the screen shows its done message (its first state). */
object PasswordFinishSuccess : PasswordFinishEvent() {
    @JvmField
    val instance: PasswordFinishSuccess = this
}
