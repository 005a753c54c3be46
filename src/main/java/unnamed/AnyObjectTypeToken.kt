/*
 * Subclasses AbstractTask with the non-null type argument Any.
 */
package unnamed

class AnyObjectTypeToken : AbstractTask<Any>()
