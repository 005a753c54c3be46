/*
 * Fixes TypeHolder's type argument to non-null Any through a subclass.
 */
package unnamed

class ObjectTypeHolder : TypeHolder<Any>() {
}
