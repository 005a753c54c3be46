/*
 * An abstract List base that builds membership checks, both no-argument iterators and subList on
 * indexOf, listIterator(index) and o26. Subclasses supply those methods plus the abstract ones
 * declared below.
 */
package unnamed

abstract class r3 : l2(0), List<Any?> {
    /**
     * Membership follows whatever equality indexOf uses, so a subclass's indexOf decides what
     * counts as contained.
     */
    final override fun contains(element: Any?): Boolean = indexOf(element) != -1

    /**
     * Returns true for an empty collection, and stops at the first element that is not found.
     */
    final override fun containsAll(elements: Collection<Any?>): Boolean = elements.all { contains(it) }

    // Adds the elements through a builder and returns the built list.
    open fun d(elements: Collection<Any?>): r3 {
        val builder = g()
        builder.addAll(elements)
        return builder.g()
    }

    final override fun iterator(): Iterator<Any?> = listIterator(0)

    final override fun listIterator(): ListIterator<Any?> = listIterator(0)

    final override fun subList(fromIndex: Int, toIndex: Int): List<Any?> = o26(this, fromIndex, toIndex)

    abstract fun a(index: Int, element: Any?): r3

    abstract fun c(element: Any?): r3

    abstract fun g(): qfa

    abstract fun h(predicate: p3): r3

    abstract fun i(index: Int): r3

    abstract fun j(index: Int, element: Any?): r3
}
