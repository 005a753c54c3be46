/*
 * Declares an empty AbstractTask subclass whose value type is Any?.
 */
package unnamed

class ObjectCallbackHolder: AbstractTask<Any?>()
