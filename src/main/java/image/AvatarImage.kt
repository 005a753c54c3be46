// The profile's avatar as the sign-in screens draw it: the image at the URL (loaded by Coil), the theme's divider
// colour behind it while it loads or where it cannot; a click runs onClick.
package image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

@Composable
fun AvatarImage(url: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier.background(AppTheme2.colors.divider.primary).clickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
}
