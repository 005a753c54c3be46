/*
 * Subclasses AbstractTask with Any as its type argument and an empty body.
 */
package unnamed

class ObjectTypeKey : AbstractTask<Any>()
