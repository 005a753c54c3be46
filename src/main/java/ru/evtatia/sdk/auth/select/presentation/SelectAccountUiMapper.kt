package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.select.SelectAccount

/** The account choice screen has one shown state (the accounts it is given), so every state shows it. */
internal fun SelectAccount.State.mapToUiState(): SelectAccountUiState = SelectAccountUiState.Content
