package unnamed

/**
 * The suggestion list's impressions gathered until the list closes (SearchViewModel): the batch
 * still to report (pending, a SuggestionBatch), the newest request id seen (lastId) and whether it
 * was already reported. eventKind is the analytics event it is reported as.
 */
class MetricsBuffer(val eventKind: Int, var committed: Boolean) {
    var pending: Any? = null
    var lastId: Any? = null
}
