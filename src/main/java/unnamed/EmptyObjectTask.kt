/*
 * An AbstractTask typed to Any? that adds no members of its own.
 */
package unnamed

class EmptyObjectTask : AbstractTask<Any?>()
