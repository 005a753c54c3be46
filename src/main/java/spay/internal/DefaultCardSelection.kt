package spay.internal

/** The card list's default selection, as the BNPL screen opens the list with it. */
object DefaultCardSelection
