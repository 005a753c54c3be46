package app.spay

/** The item source of an [AuthCoordinator]: the items loaded so far (null: none). */
interface ItemRepository {
    fun loadItems(): List<*>?
}
