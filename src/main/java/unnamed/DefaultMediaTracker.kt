package unnamed

/** The episode's video being watched, as the series tracks it. */
class DefaultMediaTracker(val story: Story) {
    var mediaId: String = ""
}
