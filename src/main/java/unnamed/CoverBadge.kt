package unnamed

import fenbenor.me.R

/** The badge of a catalog cover card: its background colour and its text (resource ids). */
enum class CoverBadge(val backgroundColor: Int, val text: Int) {
    New(R.color.release_status_new, R.string.release_status_new),
    Continuation(R.color.release_status_continuation, R.string.release_status_continuation),
}
