// The password creation screen's state as shown.
package ru.evtatia.sdk.auth.password.create.presentation

import ru.evtatia.sdk.auth.password.create.PasswordCreate

/**
 * Copies all eight fields one to one with no derivation. A field added to PasswordCreate.State
 * must also be added here, or Content keeps its own default for it.
 */
internal fun PasswordCreate.State.mapToUiState(): PasswordCreateUiState.Content = PasswordCreateUiState.Content(
    isProgress = isProgress,
    firstPassword = firstPassword,
    secondPassword = secondPassword,
    isValidFirstPassword = isValidFirstPassword,
    isValidSecondPassword = isValidSecondPassword,
    isValidLength = isValidLength,
    isValidLetters = isValidLetters,
    isValidNumbersContains = isValidNumbersContains,
)
