package unnamed

import java.util.Arrays
import java.util.RandomAccess
import kotlin.collections.CollectionsKt

open class MutableCollectionHelpers : CollectionHelpersBase {
    constructor() : super(0)

    /**
     * i is ignored, so both constructors pass 0 to the base.
     */
    constructor(i: Int) : super(0)

    companion object {
        /**
         * Appends all elements of this iterable to the given [destination] collection.
         */
        @JvmStatic
        fun <T> Iterable<T>.addAllTo(destination: MutableCollection<in T>) {
            // A Collection goes in with one addAll call, while any other iterable is added element
            // by element.
            if (this is Collection<T>) {
                destination.addAll(this)
            } else {
                this.forEach(destination::add)
            }
        }

        /**
         * Appends all elements of the given [elements] array to this collection.
         */
        @JvmStatic
        fun <T> MutableCollection<in T>.addArrayElements(elements: Array<out T>) {
            Arrays.asList(*elements).let(this::addAll)
        }

        /**
         * Returns this iterable itself if it is a collection, otherwise a list copy of it.
         */
        @JvmStatic
        fun <T> Iterable<T>.asCollection(): Collection<T> = this as? Collection<T> ?: CollectionsKt.y0(this) as Collection<T>

        /**
         * Removes every element for which [function] returns [z].
         *
         * @return `true` if any element was removed.
         */
        @JvmStatic
        fun <T> MutableIterable<T>.removeAllMatching(function: (T) -> Boolean, z: Boolean): Boolean {
            var removed = false
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                // Elements are matched against z, so passing z = false removes those the function
                // rejects.
                if (function(iterator.next()) == z) {
                    iterator.remove()
                    removed = true
                }
            }
            return removed
        }

        /**
         * Removes all elements from this [MutableList] that match the given [predicate].
         */
        @JvmStatic
        fun <T> MutableList<T>.removeIfPredicate(predicate: (T) -> Boolean) {
            // Lists without fast indexing are filtered through their iterator instead of being
            // compacted.
            if (this !is RandomAccess) {
                // non-indexed lists are filtered through their iterator
                this.removeAllMatching(predicate, true)
                return
            }

            // Fast "remove" algorithm: compact elements failing the predicate towards the start of the list
            var writeIndex = 0
            // Kept elements shift left in order. For example, removing evens from [1,2,3,4] leaves
            // [1,3,3,4] with writeIndex 2.
            for (readIndex in 0..lastIndex) {
                val element = this[readIndex]
                if (!predicate(element)) {
                    if (writeIndex != readIndex)
                        this[writeIndex] = element
                    writeIndex++
                }
            }

            // Drop the tail left behind by the compaction, from the end
            if (writeIndex < size) {
                // Trimming from the end keeps the remaining indexes valid. In the example, indexes
                // 3 then 2 are removed, giving [1,3].
                for (removeIndex in lastIndex downTo writeIndex) {
                    removeAt(removeIndex)
                }
            }
        }

        /**
         * Removes the first element from this mutable list and returns it,
         * or `null` if the list is empty.
         *
         * @return The first element in the list, if it exists. Otherwise, `null`.
         */
        @JvmStatic
        fun <T> MutableList<T>.removeFirstOrNull(): T? {
            // An empty list returns null instead of throwing.
            return if (isEmpty()) null else removeAt(0)
        }

        /**
         * Removes the first element from this mutable list and returns it;
         * reports "List is empty." if there is none.
         *
         * @return The first element in the list, if it exists. Otherwise, `null`.
         */
        @JvmStatic
        fun <T> MutableList<T>.removeFirstLogging(): T? {
            // An empty list is reported through Log2 and still returns null.
            return if (isNotEmpty()) this.removeAt(0) else {
                Log2.instance.noSuchElement("List is empty.")
                null
            }
        }


        /**
         * Removes the last element from this list and returns it,
         * or `null` if the list is empty.
         *
         * @return The last element in the list, if it exists. Otherwise, `null`.
         */
        @JvmStatic
        fun <T> MutableList<T>.removeLastOrNull(): T? {
            return if (isEmpty()) null else this.removeAt(size - 1)
        }

        /**
         * Removes the last element from this list and returns it;
         * reports "List is empty." if there is none.
         *
         * @return The last element in the list, if it exists. Otherwise, `null`.
         */
        @JvmStatic
        fun <T> MutableList<T>.removeLastLogging(): T? {
            return if (isNotEmpty()) this.removeAt(this.size - 1) else {
                Log2.instance.noSuchElement("List is empty.")
                null
            }
        }
    }
}
