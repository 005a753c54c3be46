// The payment screens' compose helpers that their hosts call: whether the context shows the night (dark) UI mode,
// which the additional info activity and the support screen read to pick light or dark bars and theme.
package ru.evtatia.sdk.kassa.payments.ui.compose

import android.content.Context
import android.content.res.Configuration

fun Context.isUiModeDark(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
