/*
 * EmptyResult3 is an AbstractTask over Any? that adds no members.
 */
package unnamed

class EmptyResult3 : AbstractTask<Any?>()
