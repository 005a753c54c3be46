/*
 * Declares a task type with no members, inheriting everything from AbstractTask<Any>.
 */
package unnamed

class EmptyResult2 : AbstractTask<Any>()
