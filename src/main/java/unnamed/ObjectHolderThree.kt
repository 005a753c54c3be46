/*
 * AbstractTask over Any with no further members declared.
 */
package unnamed

class ObjectHolderThree : AbstractTask<Any>()
