package unnamed

import androidx.compose.runtime.Composer

/**
 * The story [storyKey]'s screen in the Compose compiler's form (the arguments, then the composer and its change
 * flags), as StoryFragment draws it: StoryReader (Compose source), reached through its Java bridge.
 */
fun StoryUI(storyKey: String, onClose: () -> Unit, composer: Composer, changed: Int) =
    ReaderComposeCalls.storyReader(storyKey, onClose, composer, changed)
