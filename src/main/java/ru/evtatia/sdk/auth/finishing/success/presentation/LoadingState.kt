package ru.evtatia.sdk.auth.finishing.success.presentation

/** The finishing-success screen while it loads; it holds no data. */
internal data object LoadingState : ViewState
