package logging

/** The app's log, as the older files import it from this package. */
typealias Logger = unnamed.AppLogger
