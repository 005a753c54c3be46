/*
 * Declares an empty subclass of njf over Any?, adding no members.
 */
package unnamed

class Object5aAdapter : njf<Any?>()
