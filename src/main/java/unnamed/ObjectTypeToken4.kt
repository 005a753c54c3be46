/*
 * Fixes njf's type argument to Any through an empty subclass.
 */
package unnamed

internal class ObjectTypeToken4() : njf<Any>()
