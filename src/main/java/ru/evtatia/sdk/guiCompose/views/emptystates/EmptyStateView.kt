// The sign-in screens' empty state: an icon, a title, a description and, where the screen gives one, an action
// button under them, centred in the space it is given.
package ru.evtatia.sdk.guiCompose.views.emptystates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButtonSecondary

/**
 * The button is drawn only when both actionText and action are non-null, so a text without a
 * handler, or a handler without a text, shows no button at all. The subtitle overload and the
 * object's Content, Default and WithAction all end in this overload.
 */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    title: String? = null,
    description: String? = null,
    actionText: String? = null,
    action: (() -> Unit)? = null,
) {
    // The padding goes after the caller's modifier, so it sits inside whatever size the caller
    // gives. Centre arrangement only moves the content when that modifier makes the column taller
    // than what it holds.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null content description, accessibility services skip the icon. It is always
        // drawn at 64dp, whatever the painter's own size.
        if (icon != null) Image(icon, contentDescription = null, modifier = Modifier.size(64.dp))
        if (title != null) {
            // The 16dp top padding is kept even when there is no icon, so a title-only state
            // starts 16dp lower than the column's own padding.
            Text(title, Modifier.padding(top = 16.dp), style = AppTheme.typography.title, textAlign = TextAlign.Center)
        }
        if (description != null) {
            // The description sits 8dp under the title (or under the icon, or at the top) in the
            // secondary text colour.
            Text(
                description, Modifier.padding(top = 8.dp), color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body, textAlign = TextAlign.Center
            )
        }
        if (actionText != null && action != null) {
            ActionButtonSecondary(actionText, Modifier.padding(top = 16.dp), onClick = action)
        }
    }
}

/** The empty state whose action button is shown disabled unless actionEnabled. */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: Painter? = null,
    actionText: String? = null,
    actionEnabled: Boolean,
    onAction: () -> Unit,
) {
    // This overload has no description. Its button shows whenever actionText is non-null, because
    // onAction is required here. It differs from the first overload by its required actionEnabled
    // and onAction, and its positional order puts title before icon.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (icon != null) Image(icon, contentDescription = null, modifier = Modifier.size(64.dp))
        if (title != null) {
            Text(title, Modifier.padding(top = 16.dp), style = AppTheme.typography.title, textAlign = TextAlign.Center)
        }
        if (actionText != null) {
            // A false actionEnabled keeps the button on screen but disabled, rather than hiding
            // it.
            ActionButtonSecondary(actionText, Modifier.padding(top = 16.dp), enabled = actionEnabled, onClick = onAction)
        }
    }
}

/** The empty state under the names and argument names some screens call it by. */
object EmptyStateView {
    /**
     * The arguments are passed positionally, in the first overload's own order.
     */
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        icon: Painter? = null,
        title: String? = null,
        description: String? = null,
        actionText: String? = null,
        action: (() -> Unit)? = null,
    ) = EmptyStateView(modifier, icon, title, description, actionText, action)

    /**
     * The title is always null here: subtitle becomes the description and buttonTitle the button
     * text.
     */
    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        icon: Painter? = null,
        subtitle: String? = null,
        buttonTitle: String? = null,
        onButtonClick: (() -> Unit)? = null,
    ) = EmptyStateView(modifier, icon, null, subtitle, buttonTitle, onButtonClick)

    /**
     * Every argument except context is required and non-null, so the button is always shown.
     * context becomes the description, and the caller cannot pass a modifier.
     */
    @Composable
    fun WithAction(title: String, context: String?, action: String, iconVector: Painter, onClickBtn: () -> Unit) =
        EmptyStateView(Modifier, iconVector, title, context, action, onClickBtn)
}
