/*
 * TypeToken subclass whose type argument is fixed to nullable Any.
 */
package unnamed

class RawTypeToken3 : TypeToken<Any?>()
