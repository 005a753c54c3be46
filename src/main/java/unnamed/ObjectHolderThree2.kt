/*
 * An AbstractTask over Any that declares no members of its own.
 */
package unnamed

class ObjectHolderThree2(): AbstractTask<Any>()
