/*
 * Concrete AbstractTask subclass with Any as its type argument; it adds no members.
 */
package unnamed

class AnyTypeToken2 : AbstractTask<Any>()
