/*
 * TypeToken subclass pinning Any as its recorded type argument.
 */
package unnamed

class RawHolder3 : TypeToken<Any>() {}
