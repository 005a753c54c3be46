/*
 * Declares a type holder for Any, with no members beyond those of TypeHolder.
 */
package unnamed

class AnyValueSerializer : TypeHolder<Any>()
