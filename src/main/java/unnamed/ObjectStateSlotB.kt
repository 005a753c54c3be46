/*
 * Declares another parameterless BaseAdapter2 subclass typed over non-null values.
 */
package unnamed

class ObjectStateSlotB : BaseAdapter2<Any>()
