/*
 * Declares another parameterless BaseAdapter2 subclass typed over nullable values.
 */
package unnamed

class NullableSlotB : BaseAdapter2<Any?>()
