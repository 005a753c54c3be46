/*
 * Declares a concrete AbstractTask subclass over Any that adds no members.
 */
package unnamed

class ObjectRowBase : AbstractTask<Any>()
