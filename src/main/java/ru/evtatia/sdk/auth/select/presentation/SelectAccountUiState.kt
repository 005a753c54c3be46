package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.api.model.Account

/** The account choice screen shows one state: the accounts it is given. */
sealed interface SelectAccountUiState {
    data object Content : SelectAccountUiState
}

/** A row of the account list: an account (with its services where accounts can be picked), or "create new". */
sealed interface SelectAccountItem

data class AccountItem(val account: Account, val showServices: Boolean) : SelectAccountItem

data object NewAccountItem : SelectAccountItem
