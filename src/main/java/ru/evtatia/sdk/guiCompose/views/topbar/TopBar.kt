// The sign-in screens' top bar: a title (and subtitle), a navigation button on the left (a back arrow unless the
// screen gives its own icon) and an action button on the right; a shadow once the content under it is scrolled.
package ru.evtatia.sdk.guiCompose.views.topbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Composable
fun TopBar(
    title: String = "",
    subtitle: String? = null,
    navigationIcon: Painter? = null,
    onBack: (() -> Unit)? = null,
    actionIcon: Painter? = null,
    onActionClick: (() -> Unit)? = null,
    isScrolled: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
) {
    val navigation: (@Composable () -> Unit)? = onBack?.let { click ->
        {
            IconButton(onClick = click) {
                Icon(navigationIcon ?: rememberVectorPainter(Icons.Filled.ArrowBack), contentDescription = null)
            }
        }
    }
    TopAppBar(
        title = {
            Column {
                Text(title)
                if (subtitle != null) Text(subtitle, style = AppTheme.typography.caption)
            }
        },
        navigationIcon = navigation,
        actions = {
            if (actionIcon != null) {
                IconButton(onClick = { onActionClick?.invoke() }) { Icon(actionIcon, contentDescription = null) }
            }
            actions()
        },
        backgroundColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.text.primary,
        elevation = if (isScrolled) 4.dp else 0.dp,
    )
}

/** The bar as the screens that name its plain form call it. */
/** The bar with only its back arrow. */
@Composable
fun TopBar(onNavigationClick: () -> Unit) = TopBar(onBack = onNavigationClick)

@Composable
fun TopBarDefault(title: String = "", onBack: (() -> Unit)? = null, actions: @Composable RowScope.() -> Unit = {}) =
    TopBar(title = title, onBack = onBack, actions = actions)

object TopBar {
    @Composable
    fun Default(
        title: String = "",
        subtitle: String? = null,
        navigationIcon: Painter? = null,
        onBack: (() -> Unit)? = null,
        actionIcon: Painter? = null,
        onActionClick: (() -> Unit)? = null,
        isScrolled: Boolean = false,
    ) = TopBar(title, subtitle, navigationIcon, onBack, actionIcon, onActionClick, isScrolled)
}
