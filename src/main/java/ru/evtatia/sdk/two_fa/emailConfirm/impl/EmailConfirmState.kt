package ru.evtatia.sdk.two_fa.emailConfirm.impl

/**
 * What the host gives the two-factor e-mail step (the e-mail screen calls it its viewModelFactory): the step's
 * dependencies. Its companion holds the step's saved-state keys (prefixed with this class' name, as the entry point's
 * key is).
 */
class EmailConfirmState(@JvmField val dependencies: EmailConfirmDependencies) {
    companion object {
        @JvmField val SESSION_KEY = EmailConfirmState::class.java.name + ".session"
        @JvmField val CONFIRM_CODE_KEY = EmailConfirmState::class.java.name + ".confirmCode"
        @JvmField val FAILURE_KEY = EmailConfirmState::class.java.name + ".failure"
        @JvmField val PROGRESS_KEY = EmailConfirmState::class.java.name + ".progress"
        @JvmField val CONFIRM_ACTION_KEY = EmailConfirmState::class.java.name + ".confirmAction"
    }
}
