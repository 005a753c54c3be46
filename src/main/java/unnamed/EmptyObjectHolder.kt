/*
 * Specializes AbstractTask for Any results without adding members.
 */
package unnamed

class EmptyObjectHolder : AbstractTask<Any>()
