/*
 * Wraps a TypeArgument and bases equality, hashing and text output solely on it.
 */
package unnamed

class LocalClassType(val type: TypeArgument) : LocalClassBase() {
  override fun equals(other: Any?): Boolean =
    this === other || other is LocalClassType && type == other.type

  override fun hashCode(): Int =
    type.hashCode()

  override fun toString(): String =
    "LocalClass(type=$type)"
}
