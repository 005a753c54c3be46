package ru.evtatia.sdk.auth.utils

import java.security.SecureRandom

/** A random password that keeps the password rules: lower and upper case Latin letters and at least one digit. */
object RandomPasswordGenerator {
    private const val LOWER = "abcdefghijklmnopqrstuvwxyz"
    private const val UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private const val DIGITS = "0123456789"
    private val random = SecureRandom()

    fun generate(length: Int): String {
        val all = LOWER + UPPER + DIGITS
        val chars = mutableListOf(LOWER.pick(), UPPER.pick(), DIGITS.pick())
        while (chars.size < length) chars += all.pick()
        chars.shuffle(random)
        return chars.joinToString("")
    }

    private fun String.pick(): Char = this[random.nextInt(length)]
}
