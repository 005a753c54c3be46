package unnamed

/**
 * No members of its own; only its class type sets it apart.
 */
class FallbackSerializer : TypeHolder<Any>()
