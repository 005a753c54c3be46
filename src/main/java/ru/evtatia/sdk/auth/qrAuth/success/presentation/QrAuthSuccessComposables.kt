// SuccessScreen's retry timer button and progress overlay under the names the phone confirmation screen calls them
// by (QrAuthSuccessComposables: the same arguments, the composer in hand).
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import org.threeten.bp.OffsetDateTime

object QrAuthSuccessComposables {
    @JvmStatic fun RetryTimerButton(
        modifier: Modifier, expiredTextRes: Int, timerTextRes: Int, time: OffsetDateTime, enabled: Boolean,
        onClick: () -> Unit, composer: Composer, changed: Int
    ) = ResendTimerButton(modifier, expiredTextRes, timerTextRes, time, enabled, onClick, composer, changed)

    @JvmStatic fun ProgressOverlay(visible: Boolean, composer: Composer, changed: Int) =
        ru.evtatia.sdk.auth.qrAuth.success.presentation.ProgressOverlay(visible, composer, changed)
}
