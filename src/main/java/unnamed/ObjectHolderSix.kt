/*
 * AbstractTask over Any that declares no further members.
 */
package unnamed

class ObjectHolderSix : AbstractTask<Any>()
