/*
 * Declares no members; it only specializes njf to Any.
 */
package unnamed

internal class ObjectTypeEpsilon : njf<Any>()
