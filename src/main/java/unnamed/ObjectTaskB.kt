/*
 * Empty AbstractTask subclass over Any with no members of its own.
 */
package unnamed

class ObjectTaskB : AbstractTask<Any>()
