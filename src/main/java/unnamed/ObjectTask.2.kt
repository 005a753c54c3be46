/*
 * Fixes AbstractTask's type parameter to Any and adds no members.
 */
package unnamed

class ObjectTask : AbstractTask<Any>()
