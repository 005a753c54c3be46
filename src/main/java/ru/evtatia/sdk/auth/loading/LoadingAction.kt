package ru.evtatia.sdk.auth.loading

/**
 * What the sign-in loading screen's logic tells its host: go on to the enrolment (ShowEnrollment) or to the
 * sign-in (ShowLogin) process.
 */
internal sealed class LoadingAction : AuthLoading.Effect
