// Stand-in for the story screen's content until the reader's composables (ReaderComposables.kt, in Compose source
// form and left out of the build) compile: it shows the story's key over the whole screen.
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The story [storyKey]'s screen, in the Compose compiler's form (the arguments, then the composer and its change
 * flags). [onClose] is the screen's close action, which nothing on this stand-in calls.
 */
@Suppress("UNUSED_PARAMETER")
fun StoryUI(storyKey: String, onClose: () -> Unit, composer: Composer, changed: Int) {
    Texts.text(
        storyKey, Modifier.fillMaxSize(), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 0, 0, 0
    )
}
