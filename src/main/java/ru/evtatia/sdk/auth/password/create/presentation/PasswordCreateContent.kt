/*
 * Immutable state for the screen; isProgress defaults to true, which disables its buttons and
 * checkbox until the caller clears it.
 */
package ru.evtatia.sdk.auth.password.create.presentation

internal data class Content(
    val isProgress: Boolean = true,
    val firstPassword: String = "",
    val secondPassword: String = "",
    val isValidLetters: Boolean = false,
    val isValidLength: Boolean = false,
    val isValidNumbersContains: Boolean = false,
    val isValidFirstPassword: Boolean = true,
    val isValidSecondPassword: Boolean = true,
)
