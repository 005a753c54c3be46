/*
 * Concrete AbstractTask over Any? that adds nothing to its base class.
 */
package unnamed

class ObjectCarrierE : AbstractTask<Any?>()
