/*
 * Declares an empty AbstractTask whose type parameter is Any?.
 */
package unnamed

class ObjectWrapper : AbstractTask<Any?>()
