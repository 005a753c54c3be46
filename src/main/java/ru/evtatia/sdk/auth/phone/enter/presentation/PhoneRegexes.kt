package ru.evtatia.sdk.auth.phone.enter.presentation

/**
 * The phone screen's two filters for a predefined number (as PhoneEnterScreens'
 * nonDigitRegex and phonePrefixRegex): keep only digits and '+', then cut one leading "+7", "7" or "8".
 */
object PhoneRegexes {
    @JvmField
    val nonDigitRegex = Regex("[^\\d+]")

    @JvmField
    val phonePrefixRegex = Regex("^(\\+7|7|8)")
}
