package spay.internal

/** The router's destination that closes the current screen. */
object CloseScreen
