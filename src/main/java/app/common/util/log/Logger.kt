package app.common.util.log

/** The app's log under the name another version's files (BlurActionImpl) import it. */
typealias Logger = unnamed.AppLogger
