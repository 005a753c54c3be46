package ru.evtatia.sdk.auth.finishing.success.presentation

/** The finishing-success screen's state in the other version's form: content, loading, or an error. */
internal sealed interface ViewState
