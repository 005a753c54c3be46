package unnamed

/**
 * An older Compose's text-field value: the text, the selection packed as start in the high and end
 * in the low 32 bits (see RangePacking), and the composition range (null when there is none).
 */
class FieldValue(@JvmField val annotatedText: FieldText, @JvmField val selection: Long, @JvmField val composition: Any?)
