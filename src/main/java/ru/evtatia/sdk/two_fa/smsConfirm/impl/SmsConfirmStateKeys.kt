package ru.evtatia.sdk.two_fa.smsConfirm.impl

/** The saved-state keys of the SMS confirmation screen (prefixed with this class' name, as the entry point's key is). */
object SmsConfirmStateKeys {
    @JvmField val SESSION_KEY = SmsConfirmStateKeys::class.java.name + ".session"
    @JvmField val CONFIRM_CODE_KEY = SmsConfirmStateKeys::class.java.name + ".confirmCode"
    @JvmField val FAILURE_KEY = SmsConfirmStateKeys::class.java.name + ".failure"
    @JvmField val PROGRESS_KEY = SmsConfirmStateKeys::class.java.name + ".progress"
}
