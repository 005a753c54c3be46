package unnamed

/** The text of a FieldValue. */
class FieldText(@JvmField val text: String)
