/*
 * Subclass of njf over Any that adds no members of its own.
 */
package unnamed

class ObjectAdapter3 : njf<Any>()
