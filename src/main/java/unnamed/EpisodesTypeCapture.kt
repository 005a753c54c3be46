package unnamed

/** Fixes the type argument to Episodes (ChapterSource), for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class EpisodesTypeCapture(i: Int) : TypeReference<Episodes>()
