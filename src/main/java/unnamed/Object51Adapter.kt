/*
 * Declares an empty subclass of njf over Any?, adding no members.
 */
package unnamed

class Object51Adapter : njf<Any?>()
