/*
 * Declares an AbstractTask over Any that adds no members.
 */
package unnamed

class ObjectState : AbstractTask<Any>()
