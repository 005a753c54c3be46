// A support phone number as the sign-in screens show it: its digits grouped as a Russian number is written
// ("8-800-555-35-35" reads "8 800 555-35-35"); a number of another length keeps its text.
package ru.evtatia.sdk.auth.utils

fun String.formatAndMaskNumber(): String {
    val digits = filter { it.isDigit() }
    if (digits.length != 11) return this
    val prefix = if (startsWith("+")) "+" else ""
    return "$prefix${digits[0]} ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9)}"
}
