/*
 * Declares a task type over Any that adds nothing to AbstractTask.
 */
package unnamed

class EmptyAnyTask: AbstractTask<Any>()
