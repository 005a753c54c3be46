package unnamed

/** The timing of an episode whose lines carry "time": a line starts at its own time. */
object TimedContent : LineTimingFunction() {
    override fun invoke(line: ComboLine): Long? = line.time
}
