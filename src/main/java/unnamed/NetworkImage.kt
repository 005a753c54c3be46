package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/** An image loaded from [url] (coil); [placeholder] shows while it loads, when it fails and when there is no URL. */
@Composable
fun NetworkImage(url: String?, modifier: Modifier, placeholder: Painter) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = ContentScale.Crop,
    )
}

/** The same, with a drawable resource as the placeholder (the passport's avatar: PassportDefaults.avatarPlaceholder). */
@Composable
fun NetworkImage(url: String?, modifier: Modifier, placeholder: Int) = NetworkImage(url, modifier, painterResource(placeholder))
