/*
 * Declares an empty AbstractTask subclass over Any with no members.
 */
package unnamed

class ObjectSlotThree : AbstractTask<Any>()
