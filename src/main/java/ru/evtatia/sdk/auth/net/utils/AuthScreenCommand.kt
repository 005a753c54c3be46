// The actions that AuthScreensKt's screens send through the merged view model's close(), back(), retry() and
// onActivityResult(result): the same four for each of those screens.
package ru.evtatia.sdk.auth.net.utils

sealed interface AuthScreenCommand {
    /** The user leaves the screen (its close or done button). */
    data object Close : AuthScreenCommand

    /** The system back. */
    data object Back : AuthScreenCommand

    /** The user asks to try again. */
    data object Retry : AuthScreenCommand

    /** An activity started by the screen answered. */
    data class ActivityResult(val result: androidx.activity.result.ActivityResult) : AuthScreenCommand
}
