/*
 * Declares a parameterless subclass of BaseAdapter2 typed over non-null values.
 */
package unnamed

class ObjectStateSlot : BaseAdapter2<Any>()
