/*
 * Declares an njf subclass typed to Any, with no members of its own.
 */
package unnamed

class ObjectRegistryJ : njf<Any>()
