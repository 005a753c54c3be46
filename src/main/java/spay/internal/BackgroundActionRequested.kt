package spay.internal

/** The BNPL screen asks its view model to run its background task. */
object BackgroundActionRequested : UiEvent
