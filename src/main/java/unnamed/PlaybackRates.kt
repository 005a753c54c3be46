package unnamed

/**
 * The audio service's playback rates, which the notification's rate action steps through in
 * order (the last wraps to the first). The tree lost the values: these five are a guess.
 */
object PlaybackRates {
    @JvmField
    val RATES = floatArrayOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

    /** [speed] rounded to hundredths, so that a stored or computed rate compares equal to its entry in [RATES]. */
    @JvmStatic
    fun normalize(speed: Float): Float = Math.round(speed * 100f) / 100f
}
