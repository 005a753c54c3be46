// A text field's change callback as the e-mail entry remembers it (kind 3 of its merged lambda): the typed value goes
// into the field's state and on to the screen's callback.
package unnamed

class ValueChangeFunction(
    private val state: MutableStateHolder,
    private val onChange: (String) -> Unit,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
        onChange(value)
    }
}
