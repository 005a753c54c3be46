/*
 * Declares a parameterless subclass of BaseAdapter2 typed over nullable values.
 */
package unnamed

class NullableSlotA : BaseAdapter2<Any?>()
