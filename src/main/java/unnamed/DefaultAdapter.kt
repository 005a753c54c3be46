/*
 * Extends GenericTypeHolder with Any as its type argument; adds no members.
 */
package unnamed

class DefaultAdapter : GenericTypeHolder<Any>()
