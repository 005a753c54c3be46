/*
 * A GenericTypeHolder fixed to Any that adds no members of its own.
 */
package unnamed

class ObjectPlaceholder2 : GenericTypeHolder<Any>()
