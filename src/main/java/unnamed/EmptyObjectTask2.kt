/*
 * Declares another task type over Any that adds nothing to AbstractTask.
 */
package unnamed

class EmptyObjectTask2: AbstractTask<Any>()
