package unnamed

/**
 * A serializer for Any that adds nothing to i4e.
 */
class ObjectSerializer3 : i4e<Any>()
