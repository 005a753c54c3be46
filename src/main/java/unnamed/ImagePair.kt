package unnamed

/** One image of a story: its key and the URL of its thumbnail. */
data class ImagePair(val id: String, val url: String)
