package app.spay

/** The navigation command that closes the SPay payment screen. */
object CloseCommand
