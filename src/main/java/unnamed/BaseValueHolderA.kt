/*
 * Declares a concrete AbstractTask with an Any? result and no members.
 */
package unnamed

class BaseValueHolderA : AbstractTask<Any?>()
