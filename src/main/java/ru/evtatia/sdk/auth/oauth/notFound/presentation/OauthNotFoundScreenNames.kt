// The "account not found" screen's theme values and widgets under the names OauthNotFoundScreen gives them: the
// sign-in theme (AppTheme) and the design kit's text and buttons.
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.utils.AuthErrorMessages
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.text.StyledText as KitText
import unnamed.Dimens
import unnamed.TextStyles

/** The sign-in theme as this screen reads it. */
internal object AuthTheme {
    val dimensions: Dimens get() = AppTheme.dimens
    val typography: TextStyles get() = AppTheme.typography
    val colors: ThemeColors get() = AppTheme.colors
}

/** The step between medium (16) and large (24). */
internal val Dimens.mediumLarge: Dp get() = 20.dp

internal val TextStyles.headlineStrong: TextStyle get() = headline

internal val ThemeColors.foregroundNeutralSecondary: Color get() = text.secondary

/** The provider's display name. */
internal fun AuthErrorMessages.getName(provider: OauthServiceProvider): String = getServiceName(provider)

@Composable
internal fun StyledColumn(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) = Column(modifier, horizontalAlignment = horizontalAlignment, content = content)

@Composable
internal fun StyledText(modifier: Modifier = Modifier, text: String, style: TextStyle) = KitText(text, modifier, style)

/** A round logo with its title and subtitle under it, centred. */
@Composable
internal fun PlaceholderImage(modifier: Modifier = Modifier, title: String, subtitle: String, placeholder: Painter, type: IconShapeType) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        val image = Modifier.size(AppTheme.dimens.avatarSize)
        Image(placeholder, contentDescription = null, modifier = if (type == IconShapeType.CIRCLE) image.clip(CircleShape) else image)
        Text(title, Modifier.padding(top = AppTheme.dimens.spaceS), style = AppTheme.typography.body, color = AppTheme.colors.text.primary, textAlign = TextAlign.Center)
        Text(subtitle, style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary, textAlign = TextAlign.Center)
    }
}

/** The outlined button: its label, or a spinner while [progress]; no clicks while inactive or in progress. */
@Composable
internal fun StyledOutlinedButton(modifier: Modifier = Modifier, text: String, progress: Boolean, active: Boolean, onClick: () -> Unit) {
    OutlinedButton(
        onClick = { if (!progress) onClick() },
        modifier = modifier,
        enabled = active,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppTheme.colors.accent.main),
    ) {
        if (progress) CircularProgressIndicator(Modifier.size(20.dp), color = AppTheme.colors.accent.main, strokeWidth = 2.dp)
        else Text(text, style = AppTheme.typography.link)
    }
}

/** The regular (filled) button, as the kit's main button. */
@Composable
internal fun StyledRegularButton(modifier: Modifier = Modifier, text: String, progress: Boolean, active: Boolean, onClick: () -> Unit) =
    ActionButton(text, modifier, enabled = active, isProgress = progress, onClick = onClick)
