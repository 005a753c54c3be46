/*
 * Collection base whose size is recomputed from elementCount on every read, and subclasses cannot
 * override it.
 */
package unnamed

import java.util.AbstractCollection

internal abstract class AbstractSizedCollection<T>() : AbstractCollection<T>() {

    constructor(marker: Int) : this()

    abstract fun elementCount(): Int

    final override val size: Int
        get() = elementCount()

}
