/*
 * Fixes GenericBase's type parameter to nullable Any and adds nothing.
 */
package unnamed

class PlaceholderSuspendJob : GenericBase<Any?>()
