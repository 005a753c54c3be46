/*
 * Declares a subclass of i4e typed to Any that adds no members.
 */
package unnamed

class ObjectSerializerB : i4e<Any>()
