/*
 * Supplies the content lambda for a Coil SubcomposeAsyncImage, showing a cropped, circle-clipped
 * avatar at the theme's avatar size. It reads the painter state from the z_2 receiver. Only a
 * Success state shows the loaded painter; every other state shows the bundled contact icon.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import coil.compose.AsyncImagePainter.State.Success as g
import coil.compose.SubcomposeAsyncImageScope as z_2

// Shows the loaded image once its painter has succeeded, otherwise a tinted contact placeholder.
internal val ItemImageRoundIconLambda: @Composable z_2.() -> Unit = {
    if (painter.state is g) {
        // A null content description marks the avatar as decorative for accessibility services.
        Image(
            painter,
            null,
            Modifier
                .size(AppTheme2.dimens().avatarSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // The Box wraps the icon, so its background fills the icon's square bounds behind the
        // circle clip.
        Box(
            modifier = Modifier
                .background(AppTheme2.colors.palette.avatar.background)
        ) {
            // The tint replaces the drawable's own colors with the avatar icon color and keeps its
            // alpha.
            Image(
                painterResource(id = R.drawable.ic_contact_l),
                null,
                Modifier
                    .size(AppTheme2.dimens().avatarSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(AppTheme2.colors.palette.avatar.icon),
            )
        }
    }
}
