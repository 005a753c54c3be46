package unnamed

/** The text field's value-change callback as the older Compose's selection manager calls it. */
class TextFieldCallbacks(@JvmField val onValueChange: Function1<FieldValue, Unit>)
