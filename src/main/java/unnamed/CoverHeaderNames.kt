package unnamed

import android.view.View

/*
 * The names the cover header's binder (StoryCoverAdapter.bindHeader) gives to the cover model's
 * state types (CoverStateTypes.kt), and its listen-now button.
 */

/** The header's small tag: the cover's statistic (its length, or its readers). */
typealias PriceTag = DurationBadge

typealias FreeTag = CounterBadge

/** The story's episodes come out at no announced rhythm. */
typealias PeriodicityDefault = Periodicity.Unknown

/** The story's episodes come out on an announced schedule. */
typealias PeriodicityCustom = Periodicity.Scheduled

/**
 * Binds the header's listen-now button to the story's media: the pause icon while it plays, the
 * play icon otherwise; a tap goes to the router.
 */
@Suppress("UnusedReceiverParameter")
fun TaskAwait.attach(state: MediaButtonState, router: CoverRouter, binding: ListenNowBinding) {
    val playing = (state.status as? MediaActive)?.isLoading == false
    (binding.imagePause as View).visibility = if (playing) View.VISIBLE else View.GONE
    (binding.imagePlay as View).visibility = if (playing) View.GONE else View.VISIBLE
    binding.getRoot().setOnClickListener { router.onListenNowTap() }
}
