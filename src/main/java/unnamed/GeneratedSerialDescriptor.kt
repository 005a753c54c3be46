/*
 * Describes a serializable type for kotlinx.serialization by copying a builder's element names,
 * descriptors, annotations and optionality into parallel arrays indexed by element position. Name
 * lookups go through a name-to-index map, and the per-index getters read the arrays directly, so
 * an out-of-range index throws. Equality compares structure rather than element names, and the
 * hash code is computed once through a lazy holder.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class GeneratedSerialDescriptor(
  override val serialName: String,
  override val kind: StreamCloser,
  override val elementsCount: Int,
  typeParameters: List<SerialDescriptor>,
  builder: ConfigEntry
) : SerialDescriptor, NameCache {
  override val annotations: List<Annotation> = builder.annotations

  private val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()

  private val elementNames: Array<String> = builder.elementNames.toTypedArray()

  private val elementDescriptors: Array<SerialDescriptor> = DescriptorArrays.compact(builder.elementDescriptors)

  private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

  private val elementOptionality: BooleanArray = builder.elementOptionality.toBooleanArray()

  /**
   * If two elements share a name, toMap keeps the later index.
   */
  private val name2Index: Map<String, Int> =
      elementNames.withIndex().map { it.value to it.index }.toMap()

  private val typeParameterDescriptors: Array<SerialDescriptor> = DescriptorArrays.compact(typeParameters)

  /**
   * The hash comes from DescriptorLambdas and is computed on first use, then reused.
   */
  private val hashCodeHolder = LazyFactory.create(DescriptorLambdas(this, 9))

  override fun serialNameSet(): Set<String> = elementNameSet

  // -3 marks an unknown element name
  override fun getElementIndex(name: String): Int = name2Index[name] ?: -3

  override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

  /**
   * Equal descriptors share serialName, type parameters, element count, and each element's
   * serialName and kind; element names and annotations are not compared.
   */
  override operator fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is GeneratedSerialDescriptor)
      return false
    return serialName == other.serialName && typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
        elementsCount == other.elementsCount && (0 until elementsCount).all({
        elementDescriptors[it].serialName == other.getElementDescriptor(it).serialName &&
        elementDescriptors[it].kind == other.getElementDescriptor(it).kind
    })
  }

  override fun getElementName(index: Int): String = elementNames[index]

  override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

  override fun hashCode(): Int = (hashCodeHolder.value as Number).toInt()

  override fun isElementOptional(index: Int): Boolean = elementOptionality[index]

  override fun toString(): String = DescriptorText.describe(this)
}
