package unnamed

/**
 * The series' positions: the episode the screen opened at and the last one ([maxPosition]); past it,
 * the series has ended. [entries] holds what the screen's switches queue for the series.
 */
class SeriesUtils(@JvmField val seriesId: String, @JvmField val seriesKey: String, @JvmField val initialPosition: Int) {
    @JvmField
    val entries: MutableList<Any?> = ArrayList()

    /** The index of the series' last episode (the series has [initialPosition] episodes). */
    val maxPosition: Int get() = initialPosition - 1
}
