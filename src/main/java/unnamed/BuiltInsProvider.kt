/*
 * Extends the base built-ins with a lazily created customizer, computed once through
 * StoredLazyValue, that serves as both the class-parts provider and the declaration filter, and
 * appends a BuiltInClassFactory to the inherited class descriptor factories.
 */
package unnamed

class BuiltInsProvider(moduleContext: ModuleContext) : BuiltInsBase(moduleContext) {

    @JvmField
    var settings: BuiltInsSettings? = null

    @JvmField
    val customizerLazy = StoredLazyValue(moduleContext, LazyTypeFactory(9, this, moduleContext))

    val customizer: BuiltInsCustomizer by customizerLazy

    override fun classPartsProvider(): ClassPartsProvider {
        return customizer
    }

    override fun classDescriptorFactories(): Iterable<Any?> {
        return super.classDescriptorFactories() + BuiltInClassFactory(moduleContext, builtInsModule())
    }

    override fun declarationFilter(): DeclarationFilter {
        return customizer
    }

}
