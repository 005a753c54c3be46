/*
 * A subclass of AbstractTask for non-null Any values, with no members of its own.
 */
package unnamed

class ObjectProvider4 : AbstractTask<Any>() {
}
