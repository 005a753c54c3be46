/*
 * A two-argument callback with two modes, fixed by kind in each constructor, that share the same
 * generic fields. Kind 0 checks a text input against its confirmation and either writes an error
 * message into state or starts a SubmitTask through submitForm. Kind 1 reads a color, builds a
 * clickable background and passes content and a result callback to j22.d. Each field holds a
 * different type depending on kind and is cast back in invoke.
 */
package unnamed

class FormFieldComposable2 : Function2<Any?, Any?, Unit>
{
    /**
     * Set to 1 by the first constructor and 0 by the second; invoke switches on it, so each
     * field's runtime type must match the branch that casts it.
     */
    val kind: Int
    val emptyMessage: Any?
    val mismatchMessage: Any?
    val label: Any?
    val onSubmit: Function0<Any?>
    val hint: Any?
    val scope: Any?
    val state: dh8<Any?>
    val errorState: dh8<Any?>

    /**
     * Builds the kind 1 variant, storing the color state, interaction source, click target, event
     * sink and event context in the generic fields.
     */
    constructor(
        colorState: dh8<Any?>,
        interactionSource: dg8,
        target: ClickTarget,
        content: Function0<Any?>,
        handler: EventSink,
        context: EventContext,
        state: dh8<Any?>,
        errorState: dh8<Any?>
    )
    {
        this.kind = 1
        this.emptyMessage = colorState
        this.mismatchMessage = interactionSource
        this.label = target
        this.onSubmit = content
        this.hint = handler
        this.scope = context
        this.state = state
        this.errorState = errorState
    }

    constructor(
        state: dh8<Any?>,
        emptyMessage: String,
        mismatchMessage: String,
        onSubmit: Function0<Any?>,
        errorState: dh8<Any?>,
        scope: CoroutineScope2,
        label: String,
        hint: String
    )
    {
        this.kind = 0
        this.state = state
        this.emptyMessage = emptyMessage
        this.mismatchMessage = mismatchMessage
        this.onSubmit = onSubmit
        this.errorState = errorState
        this.scope = scope
        this.label = label
        this.hint = hint
    }

    override fun invoke(first: Any?, second: Any?)
    {
        when (kind)
        {
            0 ->
            {
                val input = first as String
                val confirmation = second as String

                // An input that fails isValidInput reports emptyMessage before the two strings are
                // compared, so it never produces the mismatch message.
                if (!isValidInput(input))
                {
                    state.value = emptyMessage as String
                }
                else if (input != confirmation)
                {
                    state.value = mismatchMessage as String
                }
                else
                {
                    val task = SubmitTask(input, onSubmit, null, 1)
                    submitForm(errorState, scope as CoroutineScope2, state, label as String, hint as String, task)
                }
            }
            else ->
            {
                val colorState = emptyMessage as zyc<*>
                val interactionSource = mismatchMessage as dg8
                val target = label as ClickTarget
                val handler = hint as EventSink
                val context = scope as EventContext
                val composer = first as po2
                val changed = second as Int
                // Active unless the low two bits of changed equal 2: changed 6 gives 6 and 3 = 2,
                // so active is false, while changed 7 gives 3, so active is true.
                val active = (changed and 3) != 2
                val impl = composer as ig5

                if (impl.O(1 and changed, active))
                {
                    val color = (colorState.value as ad2).a
                    val background = wnc.j(q78.b, color, jl1.k)
                    val empty = oo2.a

                    // Remembered callbacks are rebuilt only when their inputs change
                    val targetChanged = impl.h(target)
                    var onClick = impl.L()
                    if (targetChanged || onClick == empty)
                    {
                        onClick = ClickAction(errorState, target, 2)
                        impl.i0(onClick)
                    }
                    val clickable = z82.b(background, interactionSource, null, false, null, null, onClick as Function0<Unit>, 28)
                    val content = onSubmit.invoke() as w67

                    // Plain or, unlike ||, does not short-circuit, so all three checks run on
                    // every pass.
                    val inputsChanged = (impl.h(handler) or impl.h(context)) or impl.f(state)
                    var onResult = impl.L()
                    if (inputsChanged || onResult == empty)
                    {
                        onResult = ResultCallback(handler, context, state, 23)
                        impl.i0(onResult)
                    }
                    j22.d(0, 508, null, null, impl, null, content, clickable, null, null, onResult as Function1<Any?, Unit>, false)
                }
                else
                {
                    // Taken when impl.O returns false, so none of the building above happens in
                    // this pass.
                    impl.R()
                }
            }
        }
    }
}
