package ru.evtatia.sdk.auth.passport

/**
 * The passport store's state as the screens' state mappers read it: the loaded profile, a failure to load it, or
 * one of its waiting states (loading, processing a change, not started).
 */
sealed interface PassportState : PassportProfile.State
