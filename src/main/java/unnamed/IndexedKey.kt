/*
 * Pairs a base ItemKey with an index; two keys are equal only when both parts match.
 */
package unnamed

class IndexedKey(@JvmField val base: ItemKey, @JvmField val keyIndex: Int) : ItemKey() {
    override fun equals(other: Any?) = other is IndexedKey && other.base == base && other.keyIndex == keyIndex

    override fun hashCode() = base.hashCode() + keyIndex * 31
}
