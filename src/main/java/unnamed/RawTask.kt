/*
 * Declares a task type on AbstractTask over Any with no members.
 */
package unnamed

class RawTask : AbstractTask<Any>()
