/*
 * Fixes TypeHolder's type argument to Any and declares nothing further.
 */
package unnamed

class ObjectHolderAlt2 : TypeHolder<Any>()
