package unnamed

/*
 * What the series screen (VideoSeriesFragment) uses beside its player model.
 */

/** A card of the series list (SeriesAdapter's SeriesViewHolder) under the screen's name. */
typealias VideoViewHolder = SeriesViewHolder
