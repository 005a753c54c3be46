/*
 * Declares a task type on AbstractTask with Any, adding no members.
 */
package unnamed

class AnyTaskAlpha : AbstractTask<Any>()
