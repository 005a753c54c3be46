/*
 * Collects tagged values, keyed by the interned qualified name of each value's class, and iterates
 * them through whatever storage is current. Storage starts empty and holds a lone key as a single
 * pair. Once a second distinct class arrives, it moves to an array with an initial capacity of 20.
 */
package unnamed

class ClassRegistry(list: List<TaggedValue>) : Iterable<TaggedValue> {
    companion object {
        val typeIds = MultiTypeWrapper(9)
        val EMPTY = ClassRegistry(emptyList())
    }

    var storage: TvList = EmptyTvList

    init {
        // One entry is kept as a single pair; a second key switches the storage to an array.
        list.forEach {
            // The non-null assertion throws for anonymous or local classes, which have no
            // qualified name.
            val cachedKey = typeIds.internString(it::class.qualifiedName!!)
            when (storage.size()) {
                0 -> {
                    storage = SingleTvList(cachedKey, it)
                }
                1 -> {
                    val single = storage as SingleTvList
                    val existingKey = single.key
                    // While a single pair is stored, a value of the same class replaces the
                    // earlier one.
                    if (existingKey == cachedKey) {
                        storage = SingleTvList(cachedKey, it)
                    } else {
                        val array = ArrayTvList()
                        array.items = arrayOfNulls<Any>(20)
                        array.count = 0
                        storage = array
                        // The existing pair is copied into the new array before the new key is
                        // added, so it is not lost when the storage is swapped.
                        array.setAt(existingKey, single.value)
                        storage.setAt(cachedKey, it)
                    }
                }
                else -> {
                    storage.setAt(cachedKey, it)
                }
            }
        }
    }

    fun isEmpty(): Boolean {
        return storage.size() == 0
    }

    override fun iterator(): Iterator<TaggedValue> = storage.iterator()
}
