/*
 * Empty subclass of njf over Any that adds nothing of its own.
 */
package unnamed

class PlainSerializer : njf<Any>()
