package unnamed

/** One loaded page of a paged list (what PagingState holds): the items it brought. */
data class Page<Key : Any, Value : Any>(val data: List<Value>)
