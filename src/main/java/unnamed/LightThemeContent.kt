package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** The app's light theme (MainLightTheme): Material's light colours around [content]. */
@Composable
fun LightThemeContent(content: @Composable () -> Unit) = MaterialTheme(colors = lightColors(), content = content)
