/*
 * Declares TypeAdapterStub as an njf of Any? with no members.
 */
package unnamed

class TypeAdapterStub : njf<Any?>()
