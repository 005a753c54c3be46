/*
 * Declares a task typed on Any with no members of its own.
 */
package unnamed

class EmptyObjectSlot : AbstractTask<Any>()
