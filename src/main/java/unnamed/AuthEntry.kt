package unnamed

import android.content.Intent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.painter.Painter

/**
 * One social sign-in button of AuthProviderButtons: its press state, its logo, the sign-in activity it starts and
 * the logo's size in dp (Google's is 26; the default for the others is a guess, their size is not in the tree).
 */
class AuthEntry(
    val interactionSource: MutableInteractionSource,
    val icon: Painter?,
    val intent: Intent,
    val iconSize: Float = 24f,
)
