/*
 * Mutable iterator that walks a ViewGroup's children by index and supports removing the most
 * recently returned child.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * An iterator over the views of a [ViewGroup].
 */
class ViewGroupIterator(private val group: ViewGroup) : MutableIterator<View> {
    private var index = 0
    override fun hasNext() = index < group.childCount
    override fun next() = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    override fun remove() {
        // Moving the index back makes the next call return the child that shifted into the removed
        // slot.
        group.removeViewAt(--index)
    }
}
