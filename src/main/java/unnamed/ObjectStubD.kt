/*
 * Declares an AbstractTask of Any with no members of its own.
 */
package unnamed

class ObjectStubD : AbstractTask<Any>()
