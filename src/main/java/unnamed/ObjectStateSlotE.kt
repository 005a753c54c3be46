/*
 * Declares a parameterless BaseAdapter2 subclass whose type argument is non-null Any.
 */
package unnamed

class ObjectStateSlotE : BaseAdapter2<Any>()
