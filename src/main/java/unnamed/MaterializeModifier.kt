// The screens' top-level name for Compose's Composer.materialize: the modifier with its composed parts resolved in the
// current composition.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
