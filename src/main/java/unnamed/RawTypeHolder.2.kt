/*
 * Fixes TypeHolder's type argument to nullable Any? through a subclass.
 */
package unnamed

class RawTypeHolder : TypeHolder<Any?>() {
}
