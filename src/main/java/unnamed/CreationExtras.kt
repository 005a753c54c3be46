/*
 * Abstract holder of an insertion-ordered map. Equality, hashing and toString depend only on that
 * map, and subclasses cannot override them.
 */
package unnamed

abstract class CreationExtras {
    val a: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && a == other.a
    }

    final override fun hashCode(): Int {
        return a.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$a)"
    }

    abstract fun a(key: g83): Any?
}
