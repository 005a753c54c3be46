/*
 * TypeToken subclass whose type argument is fixed to nullable Any.
 */
package unnamed

class UntypedTypeToken : TypeToken<Any?>()
