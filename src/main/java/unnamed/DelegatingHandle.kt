package unnamed

class DelegatingHandle(val source: HandleSource) : RedBase() {
    override fun current() = this.source.value

    override fun update(value: HandleValue) {
        // Only the type of the value is checked; nothing is stored.
        value as StateHolder
    }

    /**
     * Equality is by identity, and hashCode is identity-based as well, so it stays stable when
     * source.value changes.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = System.identityHashCode(this)
}
