// The phone-number library's util under the short names the phone screen calls it by.
package ru.evtatia.sdk.auth.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import y9.b_2

val phoneUtil: b_2 = b_2(PhoneNumberUtil.getInstance())
