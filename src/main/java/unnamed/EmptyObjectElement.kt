/*
 * Declares a TypedBase subclass fixed to Any that adds no members.
 */
package unnamed

class EmptyObjectElement : TypedBase<Any>()
