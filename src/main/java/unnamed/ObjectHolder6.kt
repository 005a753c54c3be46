/*
 * Binds TypeHolder to Any, adding no members or behaviour of its own.
 */
package unnamed

class ObjectHolder6 : TypeHolder<Any>()
