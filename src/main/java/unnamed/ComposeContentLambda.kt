/*
 * Wraps the arguments of a ContentHost.content call so it can be replayed later as a function of a
 * composer and an Int.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class ComposeContentLambda(
    private val content: ContentModel,
    private val fallback: Function0<Unit>,
    private val state: ContentState,
    private val scope: ContentScope,
    private val changed: Int,
    private val defaults: Int,
) : Function2<ComposerState, Int, Unit> {
    override fun invoke(composer: ComposerState, unusedValue: Int) {
        // The incoming Int is ignored. Bit 0 of changed is set before ChangedFlags.update, so 4 is
        // passed as 5.
        ContentHost.content(
            content,
            fallback,
            state,
            scope,
            composer,
            ChangedFlags.update(changed or 1),
            defaults,
        )
    }
}
