/*
 * Specializes GenericTypeBase with Any as its type argument, nothing more.
 */
package unnamed

class RawCacheHolder : GenericTypeBase<Any>()
