package unnamed

/*
 * The steps of the series screen (VideoSeriesFragment) around its player model.
 */

/** The series screen's player model, as the list's coroutine (SuspendBlock2's case 1) reads it. */
fun VideoSeriesFragment.getPlayerController(): SeriesPlayerModel = playerController
