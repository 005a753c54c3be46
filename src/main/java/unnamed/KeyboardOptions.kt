package unnamed

/**
 * Bit 4 of [defaultsMask] selects the default keyboard type (0),
 * bit 8 the default IME action (-1).
 */
class KeyboardOptions(keyboardType: Int, imeAction: Int, defaultsMask: Int) {
    /** The keyboard type to be used in text input. */
    val keyboardType: Int = if ((defaultsMask and 4) != 0) 0 else keyboardType

    /** The IME action to be used in the text input. */
    val imeAction: Int = if ((defaultsMask and 8) != 0) -1 else imeAction

    fun toImeOptions(singleLine: Boolean): ImeOptions {
        // Unspecified keyboard type (0) and IME action (-1) both fall back to 1
        val keyboard = if (keyboardType == 0) null else KeyboardType(keyboardType)
        val ime = if (imeAction == -1) null else ImeAction(imeAction)
        return ImeOptions(singleLine, 0, true, keyboard?.value ?: 1, ime?.value ?: 1, LocaleList.Default)
    }

    /**
     * Compares only keyboardType and imeAction, the same two fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        return keyboardType == other.keyboardType && imeAction == other.imeAction
    }

    override fun hashCode(): Int {
        // The multipliers 961 and 29791 are 31 squared and 31 cubed, giving each field its own
        // positional weight.
        val seed = (-1).hashCode() * 961
        val withKeyboardType = HashCodes.combine(keyboardType, seed, 31)
        return HashCodes.combine(imeAction, withKeyboardType, 29791)
    }

    override fun toString(): String =
        "KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=null, keyboardType=" +
            KeyboardType.describe(keyboardType) + ", imeAction=" + ImeAction.describe(imeAction) +
            ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)"

    companion object {
        /**
         * Mask 127 includes both the 4 and 8 bits. Default therefore has keyboard type 0 and IME
         * action -1, whatever the first two arguments are.
         */
        val Default = KeyboardOptions(0, 0, 127)
    }
}
