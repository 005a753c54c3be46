/*
 * Declares a concrete AbstractTask subclass typed with Any, adding no members.
 */
package unnamed

class ObjectTokenB : AbstractTask<Any>()
