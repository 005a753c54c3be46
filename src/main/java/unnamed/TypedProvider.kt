/*
 * A ProviderTarget subclass of AbstractTask whose variant constructor ignores its argument.
 */
package unnamed

class TypedProvider() : AbstractTask<ProviderTarget>() {
    constructor(variant: Int) : this()
}
