/*
 * Declares an empty subclass of TypeRef with Any as its type argument.
 */
package unnamed

class RawTypeRef : TypeRef<Any>()
