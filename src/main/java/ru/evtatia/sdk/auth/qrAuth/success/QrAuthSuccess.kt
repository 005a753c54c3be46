// The QR sign-in's done screen's contract, as its controller names it: the screen shows only the host's text, the
// user leaves it, and its one effect (the shrunk b, which the store sends) ends the QR sign-in.
package ru.evtatia.sdk.auth.qrAuth.success

object QrAuthSuccess {
    /** The screen has nothing of its own to show, so it has one state. */
    data object State

    sealed interface Action {
        /** The user left the screen (its OK button or its close icon). */
        data object Close : Action
    }

    sealed interface Effect
}
