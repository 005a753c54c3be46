/*
 * A subclass of AbstractTask for nullable Any values, with no members of its own.
 */
package unnamed

class ObjectProvider1 : AbstractTask<Any?>() {
}
