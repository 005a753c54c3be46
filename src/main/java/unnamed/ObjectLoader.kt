package unnamed

/**
 * Токен обобщённого типа [Any].
 */
class ObjectLoader : TypeHolder<Any>()
