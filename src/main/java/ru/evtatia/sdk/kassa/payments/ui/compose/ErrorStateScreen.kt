package ru.evtatia.sdk.kassa.payments.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables

/**
 * A payment screen's error (compiled form): its title (if any), the formatted message and the action button that runs
 * onAction, drawn by the SDK's confirmation error screen. The modifier and the icon are not drawn by it.
 */
@Suppress("UNUSED_PARAMETER")
fun ErrorStateScreen(
    modifier: Modifier,
    icon: Int,
    actionText: String,
    title: String?,
    message: String,
    onAction: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    UnbindComposables.ErrorScreen(title, message, actionText, onAction, composer, 0)
}
