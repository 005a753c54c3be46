/*
 * Two wrappers are equal when they hold equal values, even across subclasses, because equality and
 * hash use only the value.
 */
package unnamed

abstract class ValueWrapper(open val value: Any?) {
    abstract fun bind(dataSource: DataSource): TypeArgument

    final override fun equals(other: Any?): Boolean {
        return (this === other || value == (other as? ValueWrapper)?.value)
    }

    final override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return value.toString()
    }
}
