package ru.evtatia.sdk.auth.loading

/**
 * The answers the sign-in loading screen's logic takes in (RegistrationSuccess: the registration process goes on).
 */
internal sealed class LoadingResult
