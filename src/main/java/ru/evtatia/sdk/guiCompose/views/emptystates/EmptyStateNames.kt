// The empty state under the argument names that the SberID screen gives it.
package ru.evtatia.sdk.guiCompose.views.emptystates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** The empty state with its description as `subtitle` and its action button as `primaryActionText`/`onActionClick`. */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    title: String? = null,
    subtitle: String?,
    primaryActionText: String?,
    onActionClick: () -> Unit,
) = EmptyStateView(
    modifier = modifier,
    icon = icon,
    title = title,
    description = subtitle,
    actionText = primaryActionText,
    action = onActionClick,
)
