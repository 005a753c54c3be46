package unnamed

/** The cover test's events under the cover model's names: starting to read counts as a graduate of the cover. */
object CoverABEvent {
    @JvmField
    val StartReading = CoverTestEvent.GRADUATE
}
