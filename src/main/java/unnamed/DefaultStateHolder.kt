/*
 * A TypeReference subclass fixed to Any, with no members of its own.
 */
package unnamed

class DefaultStateHolder : TypeReference<Any>()
