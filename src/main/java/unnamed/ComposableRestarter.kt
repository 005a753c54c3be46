package unnamed

import android.content.Context
import androidx.compose.runtime.Composer

/** MediaUtils.BindLocalContext's restart block (kind 14): calls it again with the same arguments. */
class ComposableRestarter(
    private val viewModel: PaymentViewModel,
    private val context: Context,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        MediaUtils.BindLocalContext(viewModel, context, composer, ComposeFlags.updateChangedFlags(changed or 1))
}
