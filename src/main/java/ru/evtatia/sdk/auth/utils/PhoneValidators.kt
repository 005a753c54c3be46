// The phone-number library's util under the holder name the support dialog reads it from.
package ru.evtatia.sdk.auth.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneValidators {
    @JvmStatic
    val phoneNumberUtil: PhoneNumberUtil get() = ru.evtatia.sdk.auth.utils.phoneNumberUtil
}
