/*
 * A ValueProvider that ignores its context and always returns Absent; its hash is Absent's hash.
 */
package unnamed

class ConstantResultProvider : ValueProvider {
    override fun provide(context: ProviderContext): Any = Absent

    override fun equals(other: Any?): Boolean {
        return this === other || other is ConstantResultProvider && Absent == Absent
    }

    override fun hashCode(): Int {
        return Absent.hashCode()
    }
}
