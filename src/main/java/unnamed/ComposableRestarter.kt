/*
 * Keeps a composable's arguments and stored changed flags so the runtime can call it again. The
 * private constructor holds the arguments in an array, each public constructor fixes their order
 * and kind, and invoke casts each slot back in that order.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmDependencies
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreen
import ru.evtatia.sdk.two_fa.utils.ErrorFormatter

/**
 * Restart blocks: each calls its composable again with the same arguments. Kind 14 is MediaUtils.BindLocalContext's,
 * kind 10 the two-factor e-mail screen's (EmailConfirmScreen.Content).
 */
class ComposableRestarter private constructor(
    private val arguments: Array<Any?>,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    constructor(viewModel: PaymentViewModel, context: Context, changed: Int, kind: Int) :
        this(arrayOf(viewModel, context), changed, 14)

    /**
     * Seven arguments go into the array in parameter order, and invoke reads slots 0 to 6 in the
     * same order, so the two must change together.
     */
    constructor(
        config: Config, dependencies: EmailConfirmDependencies?, errorFormatter: ErrorFormatter,
        viewModelFactory: EmailConfirmState?, action: Function1<*, *>, onRetryClick: Function0<Unit>,
        onDismiss: Function0<Unit>, changed: Int, kind: Int,
    ) : this(arrayOf(config, dependencies, errorFormatter, viewModelFactory, action, onRetryClick, onDismiss), changed, 10)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        val a = arguments
        // The stored flags, with their low bit set, go through updateChangedFlags; the Int that
        // the runtime passes is not used.
        val flags = ComposeFlags.updateChangedFlags(changed or 1)
        // Only kind 10 picks the e-mail screen; any other kind, 14 included, runs
        // BindLocalContext.
        when (kind) {
            10 -> EmailConfirmScreen.Content(
                a[0] as Config, a[1] as EmailConfirmDependencies?, a[2] as ErrorFormatter, a[3] as EmailConfirmState?,
                a[4] as Function1<Any?, Any?>, a[5] as Function0<Unit>, a[6] as Function0<Unit>, composer, flags
            )
            else -> MediaUtils.BindLocalContext(a[0] as PaymentViewModel, a[1] as Context, composer, flags)
        }
    }
}
