package unnamed

/** A series' episode marks as the video series' purchase sheet (MediaUtils.SerialCardRow) reads them: how many episodes it has and how many are open. */
data class MarkerInfo(@JvmField val total: Int, @JvmField val opened: Int)
