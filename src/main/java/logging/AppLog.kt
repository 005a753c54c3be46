package logging

/** The app's log under the name the download code imports from this package. */
typealias AppLog = unnamed.AppLogger
