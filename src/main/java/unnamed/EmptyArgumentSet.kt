/*
 * Declares an argument set with no members beyond its base.
 */
package unnamed

class EmptyArgumentSet : ArgumentSet<Any?>()
