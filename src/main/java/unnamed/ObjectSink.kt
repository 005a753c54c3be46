/*
 * Declares a concrete njf subclass typed with Any that adds no members.
 */
package unnamed

class ObjectSink : njf<Any>()
