/*
 * Declares a parameterless BaseAdapter2 subclass whose type argument is non-null Any.
 */
package unnamed

class ObjectStateSlotD : BaseAdapter2<Any>()
