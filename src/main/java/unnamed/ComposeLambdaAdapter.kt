/*
 * Wraps a composable call as a two-argument function so it can be passed where a Function2 is
 * expected. When invoked, the first argument is cast to the Composer. The second argument is
 * ignored. The type field picks which host is rendered, and the stored content and callback are
 * cast to match that host.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class ComposeLambdaAdapter(
    private val content: Any,
    private val modifier: Modifier,
    private val onChange: Callback,
    private val changed: Int,
    private val flags: Int,
    private val type: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Type 0 renders ContentHosts.Content, and any other value falls through to the text field
        // host; both pass `changed` with its lowest bit set through ChangedFlags.update.
        when (type) {
            0 -> {
                ContentHosts.Content(
                    content as Function1<Any?, Any?>,
                    modifier,
                    onChange as Function1<Any?, Any?>,
                    p1 as Composer,
                    ChangedFlags.update(changed or 1),
                    flags
                )
                return Unit
            }

        }
        AppHelpers.TextFieldHost(
            content as TextInputState, modifier, onChange as TextFieldCallback, p1 as Composer,
            ChangedFlags.update(changed or 1),
            flags
        )
        return Unit
    }
}
