package unnamed

class DelegatingHandle(val source: HandleSource) : RedBase() {
    override fun current() = this.source.value

    override fun update(value: HandleValue) {
        // Only the type of the value is checked; nothing is stored.
        value as StateHolder
    }

    /**
     * Equality is by identity, while hashCode follows source.value and changes when that value
     * changes.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = this.source.value.hashCode()
}
