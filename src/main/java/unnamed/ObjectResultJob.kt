/*
 * Fixes GenericBase's type parameter to non-null Any and adds nothing.
 */
package unnamed

class ObjectResultJob : GenericBase<Any>()
