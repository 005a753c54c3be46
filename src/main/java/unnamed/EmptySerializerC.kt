/*
 * Declares a subclass of AbstractTask over Any that adds no members.
 */
package unnamed

class EmptySerializerC : AbstractTask<Any>()
