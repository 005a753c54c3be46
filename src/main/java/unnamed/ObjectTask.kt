/*
 * Specializes AbstractTask with the Any type argument and adds no members.
 */
package unnamed

class ObjectTask : AbstractTask<Any>()
