/*
 * Specializes GenericTypeBase with Any as its type argument, nothing more.
 */
package unnamed

class RawBinder : GenericTypeBase<Any>()
