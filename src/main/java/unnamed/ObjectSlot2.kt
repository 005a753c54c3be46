/*
 * A TypeSerializable of Any that adds no members of its own.
 */
package unnamed

class ObjectSlot2 : TypeSerializable<Any>()
{}
