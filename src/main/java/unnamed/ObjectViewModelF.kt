/*
 * Declares a ParamsAction typed to Any that adds no members.
 */
package unnamed

class ObjectViewModelF: ParamsAction<Any>()
