/*
 * Chooses what a Coil SubcomposeAsyncImage shows in its content slot by checking the current state
 * of the scope's painter. The scope arrives from the lambda in ComposableSingletons. Both branches
 * size their image by a theme avatarSize value and clip it to a circle.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.sizes
import ru.evtatia.sdk.guiCompose.theme.theme

// Avatar content: the loaded image once it has succeeded, a tinted placeholder icon otherwise
@Composable
internal fun PassportProfileLambda(scope: SubcomposeAsyncImageScope) {
    // Empty, Loading and Error all fall to the placeholder, so a failed load looks the same as one
    // in progress.
    if (scope.painter.state is AsyncImagePainter.State.Success) {
        // Crop scales the loaded picture to fill the avatar square before the circular clip trims
        // it.
        Image(
            painter = scope.painter,
            contentDescription = null,
            modifier = Modifier
                .size(YooTheme.dimens.avatarSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // The Box has no size of its own, so it takes the icon's size, and its unclipped
        // background fills the square behind the circle.
        Box(
            modifier = Modifier
                .background(theme().colors.input.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // The placeholder is a local drawable tinted with the input colour.
            Image(
                painter = painterResource(id = R.drawable.ic_contact_l),
                contentDescription = null,
                modifier = Modifier
                    .size(sizes().avatarSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(theme().colors.input.tint)
            )
        }
    }
}
