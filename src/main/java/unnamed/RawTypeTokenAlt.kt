package unnamed

/**
 * Subclasses njf with Kotlin's Any as its type argument, adding no members.
 */
class RawTypeTokenAlt : njf<Any>()
