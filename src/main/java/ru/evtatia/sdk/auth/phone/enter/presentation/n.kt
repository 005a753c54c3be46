package ru.evtatia.sdk.auth.phone.enter.presentation

/**
 * The phone screen's two filters for a predefined number under the release build's names (PhoneEnterScreens'
 * nonDigitRegex and phonePrefixRegex): keep only digits and '+', then cut one leading "+7", "7" or "8".
 */
object n {
    @JvmField
    val a_4 = Regex("[^\\d+]")

    @JvmField
    val b = Regex("^(\\+7|7|8)")
}
