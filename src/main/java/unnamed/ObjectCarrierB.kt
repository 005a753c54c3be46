/*
 * Concrete AbstractTask over Any? with no members of its own.
 */
package unnamed

class ObjectCarrierB : AbstractTask<Any?>()
