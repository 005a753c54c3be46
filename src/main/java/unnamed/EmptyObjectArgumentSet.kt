/*
 * Declares a second argument set with no members of its own.
 */
package unnamed

class EmptyObjectArgumentSet : ArgumentSet<Any?>()
