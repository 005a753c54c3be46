/*
 * Declares an empty AbstractTask subclass over Any, adding no members.
 */
package unnamed

class ObjectSlotOne : AbstractTask<Any>()
