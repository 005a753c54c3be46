package unnamed

/** What the cover's model tells its screen once: a failed load, by network or otherwise. */
sealed class CoverEvent {
    object Network : CoverEvent()

    object Other : CoverEvent()
}
