/*
 * Another empty subclass of njf over Any; njf supplies everything.
 */
package unnamed

class ObjectSerializer2 : njf<Any>()
