/*
 * Fixes GenericTypeHolder's type argument to Any in an empty subclass that adds no members.
 */
package unnamed

class PlaceholderObjectTwo : GenericTypeHolder<Any>()
