/*
 * Declares an AbstractTask of Any with no members of its own.
 */
package unnamed

class RawStubD : AbstractTask<Any>()
