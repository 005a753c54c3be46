/*
 * Declares a ParamsAction typed to Any that adds no members.
 */
package unnamed

class ObjectViewModelD: ParamsAction<Any>()
