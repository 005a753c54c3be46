package unnamed

/** What the series list's adapter (SeriesAdapter, mode 2) is built from: the series player model. */
interface SeriesDataSource
