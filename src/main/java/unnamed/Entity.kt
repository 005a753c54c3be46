/*
 * A search entity record whose indexKey is its docId, so a null docId gives a null key.
 */
package unnamed

data class Entity(
    val type: CoverKind,
    val id: String?,
    val textId: String?,
    override val name: String,
    val count: Int,
    val docId: String?,
) : SearchEntity {
    override val indexKey: String?
        get() = docId
}
