/*
 * Subclass of njf over Any with no members of its own.
 */
package unnamed

class ObjectHolder4 : njf<Any>()
