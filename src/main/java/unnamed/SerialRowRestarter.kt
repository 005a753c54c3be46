/*
 * Re-runs MediaUtils.SerialCardRow with the state holder, view model, marker info and dismiss
 * callback captured at construction, so the composer passed in can draw the row again with the
 * same inputs.
 */
package unnamed

import androidx.compose.runtime.Composer

/** MediaUtils.SerialCardRow's restart block (kind 6): calls it again with the same arguments. */
class SerialRowRestarter(
    private val stateHolder: FragmentStateHolder,
    private val viewModel: PaymentViewModel,
    private val markerInfo: MarkerInfo,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The lowest bit of the stored changed flags is set before ComposeFlags.updateChangedFlags
     * converts them, and the Int argument is never read.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        MediaUtils.SerialCardRow(stateHolder, viewModel, markerInfo, onDismiss, composer, ComposeFlags.updateChangedFlags(changed or 1))
}
