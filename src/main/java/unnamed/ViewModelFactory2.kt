/*
 * Builds a view model by invoking the first initializer whose key equals the requested KClass with
 * the extras; no match, or a null result, throws IllegalArgumentException.
 */
package unnamed

class ViewModelFactory2(
    private vararg val initializers: ole
): yle {

    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseViewModel> create(modelClass: Class<T>, extras: h83): T {
        val key = modelClass.kotlin
        val initializer = initializers.firstOrNull { it.a == key }?.b

        return initializer?.invoke(extras) as T?
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${key.qualifiedName}"
            )
    }
}
