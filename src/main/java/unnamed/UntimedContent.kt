package unnamed

/** The timing of an episode with no "time" on any line: a line starts at its automatic time ("timeAuto"). */
object UntimedContent : LineTimingFunction() {
    override fun invoke(line: ComboLine): Long? = line.autoTime
}
