// The sign-in screens' notices channel and theme under the names that AuthScreensKt gives them (its composables are
// in AuthScreenWidgets.kt).
package unnamed

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.lightColors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import androidx.compose.material.SnackbarHostState

/** The notices that a screen shows, as its controller sends them. */
typealias ItemSource = Channel<NoticeItem>

typealias NoticeHostState = SnackbarHostState

fun createItemSource(): ItemSource = Channel()

/** A failure that reached the screen is shown as the default error notice. */
suspend fun emitFailureMessage(messages: ItemSource, context: Context, error: Throwable) {
    messages.send(NoticeItem.error(context.getString(R.string.auth_default_error)))
}

class AuthBackground(val default: Color)

class AuthColorScheme(val background: AuthBackground)

class AuthTypography(val title1: TextStyle, val title2: TextStyle, val body: TextStyle)

/** The sign-in theme as these screens read it: the same colours and text styles as AppTheme. */
object AuthTheme {
    val colors get() = lightColors
    val dimens get() = Dimens.DEFAULT
    val colorScheme = AuthColorScheme(AuthBackground(lightColors.background))
    val typography = AuthTypography(TextStyles.DEFAULT.headline, TextStyles.DEFAULT.title, TextStyles.DEFAULT.body)
}
