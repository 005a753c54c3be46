/*
 * Declares a member-less AbstractTask subclass parameterised with Any.
 */
package unnamed

class ObjectSlotTwo : AbstractTask<Any>()
