package ru.evtatia.sdk.two_fa.utils

import ru.evtatia.sdk.two_fa.exception.Failure

/** Words a two-factor failure for the screen; attemptsLeft is the session's (null when unknown). */
fun interface ErrorFormatter {
    fun format(failure: Failure, attemptsLeft: Int?): String
}
