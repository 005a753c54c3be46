package ru.evtatia.sdk.two_fa.phoneCall.impl

/** The saved-state keys of the phone call confirmation screen (prefixed with this class' name, as the entry point's key is). */
object PhoneCallStateKeys {
    @JvmField val SESSION_KEY = PhoneCallStateKeys::class.java.name + ".session"
    @JvmField val CONFIRM_CODE_KEY = PhoneCallStateKeys::class.java.name + ".confirmCode"
    @JvmField val FAILURE_KEY = PhoneCallStateKeys::class.java.name + ".failure"
    @JvmField val PROGRESS_KEY = PhoneCallStateKeys::class.java.name + ".progress"
}
