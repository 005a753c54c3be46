// The phone-number library's util (libphonenumber's PhoneNumberUtil), as the phone screens check a number: under
// its own name, and under the short names one of them calls it by.
package ru.evtatia.sdk.auth.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import y9.b_2

val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

val phoneUtil: b_2 = b_2(phoneNumberUtil)
