// The payment screens' compose helpers that their hosts call: whether the context shows the night (dark) UI mode,
// which the additional info activity and the support screen read to pick light or dark bars and theme, and the
// payment screens' compose content.
package ru.evtatia.sdk.kassa.payments.ui.compose

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composer

fun Context.isUiModeDark(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * A payment screen's compose content (compiled form): draws [content], a composable lambda in the compiler's form.
 * The SDK's own theme is not in the tree, so the content draws in the host's theme.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun MoneyPaymentComposeContent(inDialog: Boolean, content: Any, composer: Composer, changed: Int, default: Int) {
    (content as (Composer, Int) -> Any?).invoke(composer, 0)
}
