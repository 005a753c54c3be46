/*
 * Renders a themed, clickable list row with a round image at the start, a one-line title, and a
 * stack of overlapping service logos at the end. The outer Row handles click, ripple, start
 * padding and minimum height, and LeftImage draws the circular picture. The inner Row measures its
 * own width after layout and caps the logo box at a fraction of it, converted to dp. When enabled
 * is false, the title and logos fade to disabledAlpha and taps are ignored.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import ru.evtatia.sdk.guiCompose.theme.ThemedSurface
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.ThemeType

/**
 * Opacity for the title and the logo box while enabled is false; enabled rows use 1f.
 */
const val disabledAlpha = 0.3f

@Preview
@Composable
private fun ItemImageRoundIconServicesPreview() {
    // Two identical entries let the preview show the overlap between logos.
    val services = listOf(
        Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200"),
        Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200")
    )
    ItemImageRoundIconServicesView(title = "ddd@dd.cc", subtitle = null, services = services, onClick = {})
}

/**
 * List item: round image on the left side, title and service logos on the right side.
 *
 * @param modifier Modifier for the root view.
 * @param title Title.
 * @param subtitle Optional image shown on the left side.
 * @param services List of services whose logos are shown.
 * @param onClick On click action.
 * @param enabled Enabled state.
 */
@Composable
fun ItemImageRoundIconServicesView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    services: List<Service>,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    ThemedSurface(ThemeType.Colored) {
        // The interaction source is remembered so it survives recomposition. With enabled false,
        // clickable keeps the ripple setup but drops taps, and the row still lays out at full
        // size.
        Row(
            modifier = modifier.testTag("ListItem.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(start = AppTheme2.dimens.spaceM)
                .requiredHeightIn(min = AppTheme2.dimens.listItemHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The subtitle parameter is not shown as text; it is handed to LeftImage as the image
            // model for the left circle.
            LeftImage(image = subtitle)
            Box(
                modifier = Modifier.fillMaxWidth()
                    .requiredHeightIn(min = AppTheme2.dimens.listItemHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // Holds the dp cap for the logo box width. It starts at Float.MAX_VALUE, so
                // widthIn is effectively unbounded on the first pass until onGloballyPositioned
                // writes a measured value and triggers recomposition.
                val width = remember { mutableStateOf(Float.MAX_VALUE) }
                val density = LocalDensity.current.density

                // onGloballyPositioned comes after the end padding, so the measured width excludes
                // that padding. For example, 720 px at density 2.0 gives 720 * 0.5 / 2 = 180,
                // which becomes a 180.dp cap for the logos.
                Row(
                    modifier = Modifier.padding(end = AppTheme2.dimens.spaceM)
                        .fillMaxWidth()
                        .onGloballyPositioned { layoutCoordinates ->
                            width.value = layoutCoordinates.size.width * rightElementWidthPercent / density
                        }
                        .align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the title take only the space left after the logo box is
                    // measured, so a long title ellipsizes on one line instead of pushing the
                    // logos out.
                    Text(
                        text = title, modifier = Modifier.weight(1f)
                            .alpha(alpha = if (enabled) 1f else disabledAlpha), color = AppTheme2.colors.text.primary, style = AppTheme2.typography.body, maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                    // All logos are centered in this box, and each end padding of iconSpacing *
                    // index moves one further left. Because the list is reversed, the first
                    // service gets the largest offset and is drawn last, on top. With three
                    // services and 8.dp spacing, the offsets are 0, 8 and 16.dp.
                    Box(
                        modifier = Modifier.height(AppTheme2.dimens.imageSize)
                            .alpha(alpha = if (enabled) 1f else disabledAlpha)
                            .widthIn(max = width.value.dp)
                            .padding(start = AppTheme2.dimens.spaceS)
                            .align(Alignment.Top),
                        contentAlignment = Alignment.Center
                    ) {
                        // Logos overlap, each shifted by its index; drawn in reverse order
                        services.asReversed().forEachIndexed { index, service ->
                            AsyncImage(
                                model = service.logoUrl,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.padding(end = AppTheme2.dimens.iconSpacing * index)
                                    .size(AppTheme2.dimens.iconSize)
                                    .clip(CircleShape)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The RowScope receiver is needed for align(Alignment.Top). Clipping after size makes the image a
 * fixed circle of imageSize inside the spaceS and spaceM padding.
 */
@Composable
private fun RowScope.LeftImage(image: String?) {

    Box(
        modifier = Modifier.padding(top = AppTheme2.dimens.spaceS, end = AppTheme2.dimens.spaceM, bottom = AppTheme2.dimens.spaceS)
            .size(AppTheme2.dimens.imageSize)
            .clip(CircleShape)
            .align(Alignment.Top),
        contentAlignment = Alignment.TopStart
    ) {
        // Only SubcomposeAsyncImageContent is given as content, so no separate loading or error
        // layout is supplied here.
        SubcomposeAsyncImage(model = image, contentDescription = null) {
            SubcomposeAsyncImageContent()
        }
    }
}

/**
 * Fraction of the inner row's measured width that the logo box may take. It is read inside
 * onGloballyPositioned.
 */
const val rightElementWidthPercent = 0.5f
