package spay.internal

/** The BNPL screen's pay button was tapped. */
object PayClicked : UiEvent
