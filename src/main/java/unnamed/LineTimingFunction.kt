package unnamed

/**
 * Gives a chat line's start time in the episode's audio, in milliseconds, or null when the line has
 * none: TimedContent for an episode whose lines carry their own "time", UntimedContent otherwise.
 */
sealed class LineTimingFunction : (ComboLine) -> Long?
