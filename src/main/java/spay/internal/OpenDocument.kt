package spay.internal

/** The router's destination that opens a document at [url]. */
data class OpenDocument(val url: String)
