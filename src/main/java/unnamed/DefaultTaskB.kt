/*
 * AbstractTask specialized to nullable Any, adding no members.
 */
package unnamed

class DefaultTaskB : AbstractTask<Any?>()
