/*
 * Specializes TypeHolder with Any, with no added members or behaviour.
 */
package unnamed

class ObjectHolderBeta : TypeHolder<Any>()
