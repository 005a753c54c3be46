package unnamed

/** VariantHolder's memoized lookup (kind 22): a key's value in the holder's map. */
class LookupFunction(@JvmField val holder: VariantHolder, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? = (holder.primary as Map<*, *>)[key]
}
