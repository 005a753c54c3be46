/*
 * Declares a member-less task class extending AbstractTask with Any.
 */
package unnamed

class AnyTaskDelta : AbstractTask<Any>()
