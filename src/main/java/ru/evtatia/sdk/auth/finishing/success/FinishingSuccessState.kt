package ru.evtatia.sdk.auth.finishing.success

/** The sign-in's finishing screen's first state (ResultMapper's start for it). */
object FinishingSuccessState : AuthFinishingSuccess.State {
    @JvmField
    val instance: FinishingSuccessState = this
}
