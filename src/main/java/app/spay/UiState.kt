package app.spay

/** The SPay payment screen's state: the screen it shows. */
interface UiState {
    val screen: Any?
}
