package unnamed

/**
 * An older Compose's text-field selection manager as LambdaDispatcher2's case 3 reads it (only the
 * members it reads; nothing builds one in this build).
 */
class TextFieldSelection(
    @JvmField val offsetMapping: TextOffsetMap,
    @JvmField val enabled: Boolean,
    @JvmField val value: FieldValue,
    @JvmField val state: TextFieldState,
    @JvmField val callbacks: TextFieldCallbacks,
)
