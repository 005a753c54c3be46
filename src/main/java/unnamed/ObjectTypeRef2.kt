/*
 * Declares an empty subclass of TypeReference with Any as its type argument.
 */
package unnamed

class ObjectTypeRef2 : TypeReference<Any>()
