/*
 * Draws a tappable form row with a one-line title, a one-line value with a forward arrow beside
 * it, and a divider under them. The whole column is the click target, and the enabled flag both
 * gates clicks and dims the value text. Spacing and colours come from AppTheme2, while the default
 * icon tint comes from YooTheme.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun FormSelectView(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    enabled: Boolean = true,
    iconColor: Color = YooTheme.colors.icon.tint,
    onClick: () -> Unit,
) {
    val dimens = AppTheme2.dimens
    val colors = AppTheme2.colors
    // The interaction source is remembered so the same instance is reused on every recomposition
    // and the ripple state is not reset.
    val source = remember {
        MutableInteractionSource()
    }

    // Clickable sits on the whole column, so taps on the title, value, arrow or divider padding
    // all call onClick; when enabled is false, clicks are ignored.
    Column(
        modifier = modifier.clickable(
            interactionSource = source,
            indication = ripple(),
            enabled = enabled,
            onClick = onClick
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is limited to a single line and cut with an ellipsis, so a long title never
        // pushes the value row down.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimens.horizontalPadding,
                    top = dimens.horizontalPadding,
                    end = dimens.horizontalPadding
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme2.typography.title.copy(color = colors.text.secondary)
        )
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives the value all the width left after the arrow, so long text is
            // ellipsized instead of pushing the icon off the row; when disabled it uses the
            // secondary text colour.
            Text(
                text = value,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = dimens.horizontalPadding,
                        top = dimens.verticalPadding,
                        end = dimens.horizontalPadding
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.body.copy(
                    color = if (enabled) colors.text.primary else colors.text.secondary
                )
            )
            // The arrow has a null content description, so accessibility services skip it; it is
            // aligned to the row's bottom and padded only at the end.
            Icon(
                painter = painterResource(id = R.drawable.ic_forward_m),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimens.horizontalPadding)
                    .align(Alignment.Bottom),
                tint = iconColor
            )
        }
        // The divider is inset on both sides by the horizontal padding and spaced above and below
        // by dividerPadding.
        Divider(
            modifier = Modifier.padding(
                start = dimens.horizontalPadding,
                top = dimens.dividerPadding,
                end = dimens.horizontalPadding,
                bottom = dimens.dividerPadding
            ),
            color = colors.divider.primary,
            thickness = 1.dp
        )
    }
}
