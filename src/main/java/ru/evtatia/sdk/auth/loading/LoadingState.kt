package ru.evtatia.sdk.auth.loading

/** The sign-in's loading screen's first state (ResultMapper's start for it): loading. */
object LoadingState : AuthLoading.State {
    @JvmField
    val instance: LoadingState = this
}
