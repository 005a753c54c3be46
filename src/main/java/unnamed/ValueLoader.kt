package unnamed

/**
 * Токен обобщённого типа [Any].
 */
class ValueLoader : TypeHolder<Any>()
