package ru.fp.sdk.corext

/**
 * Every invocation builds a new FactoryProduct; nothing is cached.
 */
object ObjectFactory : () -> Any {
    override fun invoke() = FactoryProduct()
}
