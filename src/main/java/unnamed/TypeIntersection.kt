/*
 * Represents an intersection of ItemHolder types, kept as an insertion-ordered set. Equality
 * compares only the sets, and the hash is computed once at construction. The return type comes
 * from the first member, and a new member scope is built on each access.
 */
package unnamed

import java.util.AbstractCollection

class TypeIntersection(types: AbstractCollection<ItemHolder>) :
    TypeShape, IntersectionMarker {
    val types: LinkedHashSet<ItemHolder> = LinkedHashSet(types)
    /**
     * Because the hash is computed once, the types set must not change after construction, or
     * hashCode will stop agreeing with equals.
     */
    private val cachedHash: Int = this.types.hashCode()

    var ownerType: ItemHolder? = null

    override val isSuspend: Boolean
        get() = false

    val memberScope: SimpleTypeBase
        get() = ScopeFactory.createScope(
            ClassRegistry.memberScopes,
            this,
            CollectionsKt2.EMPTY,
            false,
            MessageFactory.create("member scope for intersection type", this.types),
            CancelHandler(this, 15)
            )

    override val dispatchReceiver: ReceiverParameter?
        get() = null

    override val parameters: List<*>
        get() = CollectionsKt2.EMPTY

    override val overriddenDescriptors: Collection<ItemHolder>
        get() = this.types

    /**
     * Calling next() on an empty set throws NoSuchElementException, so this getter needs at least
     * one type.
     */
    override val returnType: TypeScope
        get() = this.types.iterator().next().typeShape().returnType

    init {
        types.isEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is TypeIntersection) {
                return false
            }
            val otherTypes = other.types
            // Set equality ignores order, so an intersection built from A then B equals one built
            // from B then A.
            return this.types == otherTypes
        }
        return true
    }

    override fun hashCode(): Int {
        return this.cachedHash
    }

    override fun toString(): String {
        return joinTypes(TypeFormatter.toStringFunction)
    }

    fun joinTypes(function: (ItemHolder) -> CharSequence): String {
        // The result is the transformed types joined by " & " inside braces, for example "{A &
        // B}".
        return types.sortedWith(SortComparator(function, 0))
            .joinToString(" & ", "{", "}", transform = TypeTransform(function, 1))
    }
}
