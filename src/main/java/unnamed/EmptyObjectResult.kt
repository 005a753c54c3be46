/*
 * Subclasses i4e with the type argument Any and adds no members.
 */
package unnamed

class EmptyObjectResult : i4e<Any>()
