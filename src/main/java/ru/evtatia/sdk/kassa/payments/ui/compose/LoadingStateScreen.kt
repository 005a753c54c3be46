package ru.evtatia.sdk.kassa.payments.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables

/** A payment screen's loading (compiled form): the SDK's progress screen, as AlfaPay's loading draws it. The modifier is not drawn by it. */
@Suppress("UNUSED_PARAMETER")
fun LoadingStateScreen(modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    UnbindComposables.ProgressScreen(composer, 0)
}
