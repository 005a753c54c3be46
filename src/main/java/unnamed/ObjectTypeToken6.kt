/*
 * TypeToken subclass whose type argument is fixed to non-null Any.
 */
package unnamed

class ObjectTypeToken6 : TypeToken<Any>()
