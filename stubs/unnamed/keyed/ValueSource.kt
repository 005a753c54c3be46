// Stands in for a library's shrunk keyed value lookup that VariantHolder chains (its own unnamed.ValueSource is another interface of the app).
package unnamed.keyed

/** A key of the lookup. */
open class SourceKey

/** Values by key: whether one is held, the value, or a default where none is. */
interface ValueSource {
    fun contains(key: SourceKey): Boolean
    fun get(key: SourceKey): Any?
    fun getOrDefault(key: SourceKey, defaultValue: Any?): Any?
}
