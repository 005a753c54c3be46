package unnamed

/** A recent query's remove icon: the query is removed while the idle list it was shown in is current. */
class RowIdAction(private val adapter: SearchRowAdapter, private val generationId: Long) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(query: Any?) {
        val current = (adapter.recommendationActions as (Long) -> Boolean).invoke(generationId)
        if (current) (adapter.onSearchSubmit as (Any?) -> Unit).invoke((query as SubmitQuery).query)
    }
}
