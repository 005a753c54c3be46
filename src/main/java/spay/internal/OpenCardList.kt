package spay.internal

/** The router's destination that opens the card list. */
data class OpenCardList(val selection: DefaultCardSelection, val extra: Any?, val flag: Boolean)
