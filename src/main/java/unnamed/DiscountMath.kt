package unnamed

/** The full-serial pack's discount (MediaUtils.SerialCardRow). */
object DiscountMath {
    /**
     * [percentPerStep] percent for each whole [step] episodes past [from]: 20 episodes from 12 in
     * steps of 4 at 5 percent give 10, as SerialCardRow's comment counts.
     */
    @JvmStatic
    fun percent(count: Int, from: Int, step: Int, percentPerStep: Int): Double =
        ((count - from) / step * percentPerStep).toDouble()
}
