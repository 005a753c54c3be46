/*
 * AbstractTask over Any with no members of its own.
 */
package unnamed

class ObjectHolderFour : AbstractTask<Any>()
