/*
 * Subclasses AbstractTask with the non-null type argument Any.
 */
package unnamed

class AnyValueTypeToken : AbstractTask<Any>()
