package spay.internal

/** The card-binding error screen's content; [INITIAL] until the binding's error state is known. */
open class ErrorScreenContent {
    companion object {
        @JvmField
        val INITIAL = ErrorScreenContent()
    }
}
