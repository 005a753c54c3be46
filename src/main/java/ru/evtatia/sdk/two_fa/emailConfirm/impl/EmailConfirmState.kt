package ru.evtatia.sdk.two_fa.emailConfirm.impl

/** The saved-state keys of the email confirmation screen (prefixed with this class' name, as the entry point's key is). */
object EmailConfirmState {
    @JvmField val SESSION_KEY = EmailConfirmState::class.java.name + ".session"
    @JvmField val CONFIRM_CODE_KEY = EmailConfirmState::class.java.name + ".confirmCode"
    @JvmField val FAILURE_KEY = EmailConfirmState::class.java.name + ".failure"
    @JvmField val PROGRESS_KEY = EmailConfirmState::class.java.name + ".progress"
    @JvmField val CONFIRM_ACTION_KEY = EmailConfirmState::class.java.name + ".confirmAction"
}
