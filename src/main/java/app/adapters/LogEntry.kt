package app.adapters

/** One event in TaggedAdapter's event log (kind 3): its type, level, text and time in milliseconds. */
data class LogEntry(val type: Int, val level: Int, val message: String, val time: Long)
