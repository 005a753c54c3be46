/*
 * Specializes njf with Any as its type argument and adds nothing.
 */
package unnamed

class ValueAdapter : njf<Any>()
