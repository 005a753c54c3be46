/*
 * Specializes AbstractTask for nullable Any results without adding members.
 */
package unnamed

class ObjectHolder2 : AbstractTask<Any?>()
