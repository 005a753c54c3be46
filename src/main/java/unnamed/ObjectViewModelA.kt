/*
 * Declares a ParamsAction typed to Any that adds no members.
 */
package unnamed

class ObjectViewModelA: ParamsAction<Any>()
