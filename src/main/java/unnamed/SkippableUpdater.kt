/*
 * Wraps a Compose Composer in an inline value class with no members.
 */
package unnamed

import androidx.compose.runtime.Composer

@JvmInline
value class SkippableUpdater constructor(
    val composer: Composer
) {
}
