/*
 * Marks the Any? type for lookups through TypeMarker.
 */
package unnamed

class ObjectType : TypeMarker<Any?>() {}
