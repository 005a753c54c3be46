package unnamed

/** StoryEpisode's lazy values are built by JsonListFactory, one kind each. */
typealias EpisodeLazyInit = JsonListFactory

/** StoryEpisode's name for the line-timing function of its timingOffsets. */
typealias ValueFunction = LineTimingFunction

/** A `when` over an enum met a value it has no branch for (Failures.noWhenBranchMatched, under StoryEpisode's name). */
fun ErrorHandler2.noMatchingBranch(): Nothing = Failures.noWhenBranchMatched()
