package spay.internal

/** A BNPL document link was tapped: [type] 0 is the contract, 1 the agreement. */
data class DocumentClicked(val type: Int, val url: String) : UiEvent
