package unnamed

/** Kind 6: keeps the visible rows rendered for the request [id] (the descriptor's render id). */
class TimeFilter(private val id: Long, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = (item as VisibleItem).descriptor.renderId == id
}
