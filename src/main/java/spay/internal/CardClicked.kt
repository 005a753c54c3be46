package spay.internal

/** The BNPL screen's card was tapped. */
object CardClicked : UiEvent
