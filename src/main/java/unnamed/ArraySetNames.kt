@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.collection.ArraySet

/** The set's backing array of elements, in index order (ArraySet's internal `array`), as ElementIterator reads it. */
val <E> ArraySet<E>.elements: Array<Any?>
    get() = array
