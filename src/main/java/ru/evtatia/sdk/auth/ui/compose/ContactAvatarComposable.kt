/*
 * Supplies the content slot for a Coil subcompose async image used as a contact avatar. It reads
 * the painter's current load state on each recomposition and draws either the fetched image or a
 * drawable placeholder. Both are sized to the theme's avatar size and clipped to a circle, so the
 * avatar keeps its size while the image loads.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import ru.evtatia.sdk.auth.R
import unnamed.AuthTheme

// Shows the loaded avatar, or the tinted contact placeholder until the image has loaded.
internal val contactAvatarContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    if (painter.state is AsyncImagePainter.State.Success) {
        // Only the Success state reuses the loading painter, cropped to fill the circle; loading,
        // empty and error states all fall to the placeholder branch.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(AuthTheme.dimens.avatarSize).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    } else {
        // The Box takes its size from the image inside it and paints the theme's avatar background
        // behind the icon.
        Box(modifier = Modifier.background(AuthTheme.colors.palette.avatar.background)) {
            // The contact icon is tinted with the theme's avatar icon colour, so its own colours
            // are replaced by that single tint.
            Image(
                modifier = Modifier.size(AuthTheme.dimens.avatarSize).clip(CircleShape),
                painter = painterResource(R.drawable.ic_contact_l),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(AuthTheme.colors.palette.avatar.icon),
            )
        }
    }
}
