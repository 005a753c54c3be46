package unnamed

/** The cover test's events under the cover model's names: starting to read counts as a graduate of the cover. */
object CoverABEvent {
    @JvmField
    val StartReading = CoverTestEvent.GRADUATE

    /** A cover opened from the catalog: a load of the cover (the test counts it on neither test nor target). */
    @JvmField
    val Opened = CoverTestEvent.LOAD
}

/** StoryNavigator's name for the cover test's events. */
typealias ServiceRegistry = CoverABEvent

fun CoverAbTestManager.report(event: CoverTestEvent, textId: String) = track(event, textId)
