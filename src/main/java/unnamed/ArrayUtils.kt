/*
 * Compares and prints object arrays by content. Both functions recurse into nested arrays and
 * treat primitive and unsigned arrays as values rather than references. The two companion
 * functions are independent. contentDeepEquals walks both arrays position by position.
 * appendDeepString writes into a builder that the caller supplies, and uses a list the caller also
 * supplies to track the arrays on its current recursion path. @JvmStatic exposes both as static
 * members to Java callers.
 */
package unnamed

import java.util.ArrayList

public open class ArrayUtils : ArrayUtilsBase {
  public constructor() : super(0)

  public constructor(value: Int) : super(0)

  public companion object {
    /**
     * Returns `true` if both arrays are the same object, or both are non-null with the same size
     * and elements that are equal at every position. Nested arrays, primitive arrays and
     * unsigned array holders are compared by content.
     */
    @JvmStatic
    public infix fun Array<out Any?>?.contentDeepEquals(other: Array<out Any?>?): Boolean =
      when {
        // The identity check comes first, so two null receivers also count as equal.
        this === other -> true
        // This case is reached only when exactly one side is null.
        this == null || other == null -> false
        size != other.size -> false
        else -> withIndex().all {
          val element1 = it.value
          val element2 = other[it.index]
          when {
            // Identical elements, including two nulls, match here without any type check.
            element1 === element2 -> true
            element1 == null || element2 == null -> false
            // Nested object arrays recurse here. The typed branches below are needed because == on
            // JVM arrays compares references, so two separate arrayOf(intArrayOf(1)) would
            // otherwise differ.
            element1 is Array<*> && element2 is Array<*> -> element1 contentDeepEquals element2
            element1 is ByteArray && element2 is ByteArray -> element1 contentEquals element2
            element1 is ShortArray && element2 is ShortArray -> element1 contentEquals element2
            element1 is IntArray && element2 is IntArray -> element1 contentEquals element2
            element1 is LongArray && element2 is LongArray -> element1 contentEquals element2
            element1 is FloatArray && element2 is FloatArray -> element1 contentEquals element2
            element1 is DoubleArray && element2 is DoubleArray -> element1 contentEquals element2
            element1 is CharArray && element2 is CharArray -> element1 contentEquals element2
            element1 is BooleanArray && element2 is BooleanArray -> element1 contentEquals element2
            // Unsigned arrays are compared through their signed views, which share the same bits,
            // so equal unsigned contents give equal signed contents.
            element1 is UByteArray && element2 is UByteArray -> element1.asByteArray().contentEquals(element2.asByteArray())
            element1 is UShortArray && element2 is UShortArray -> element1.asShortArray().contentEquals(element2.asShortArray())
            element1 is UIntArray && element2 is UIntArray -> element1.asIntArray().contentEquals(element2.asIntArray())
            element1 is ULongArray && element2 is ULongArray -> element1.asLongArray().contentEquals(element2.asLongArray())
            else -> element1 == element2
          }
        }
      }

    /**
     * Appends the content of [array] to [builder], descending into nested arrays.
     * An array that is already being printed is written as `[...]`.
     */
    @JvmStatic
    public fun appendDeepString(
      array: Array<out Any?>,
      builder: StringBuilder,
      processed: ArrayList<Array<out Any?>>
    ) {
      // The list holds only the arrays on the current recursion path. contains matches them by
      // identity, because arrays do not override equals. Example: for a one-element array a whose
      // element is a itself, the outer call writes '[', the inner call finds a here and writes
      // [...], and the result is [[...]].
      if (processed.contains(array)) {
        builder.append("[...]")
        return
      }

      // The array is registered before its elements are visited, so any nested reference back to
      // it is caught.
      processed.add(array)
      builder.append('[')
      for (i in array.indices) {
        if (i != 0) builder.append(", ")
        val element = array[i]
        // Primitive arrays use contentToString. Unsigned arrays use joinToString so their values
        // print unsigned, for example 255 rather than -1. Any other object uses toString.
        when (element) {
          null -> builder.append("null")
          is Array<*> -> appendDeepString(element, builder, processed)
          is ByteArray -> builder.append(element.contentToString())
          is ShortArray -> builder.append(element.contentToString())
          is IntArray -> builder.append(element.contentToString())
          is LongArray -> builder.append(element.contentToString())
          is FloatArray -> builder.append(element.contentToString())
          is DoubleArray -> builder.append(element.contentToString())
          is CharArray -> builder.append(element.contentToString())
          is BooleanArray -> builder.append(element.contentToString())
          is UByteArray -> builder.append(element.joinToString(", ", "[", "]"))
          is UShortArray -> builder.append(element.joinToString(", ", "[", "]"))
          is UIntArray -> builder.append(element.joinToString(", ", "[", "]"))
          is ULongArray -> builder.append(element.joinToString(", ", "[", "]"))
          else -> builder.append(element.toString())
        }
      }
      builder.append(']')
      // This array is removed once it is closed, so a repeated but non-cyclic occurrence such as
      // arrayOf(x, x) prints x in full both times.
      processed.removeAt(processed.size - 1)
    }
  }
}
