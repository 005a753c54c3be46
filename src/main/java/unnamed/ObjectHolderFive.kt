/*
 * AbstractTask over Any that adds no members of its own.
 */
package unnamed

class ObjectHolderFive : AbstractTask<Any>()
