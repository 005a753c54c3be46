// Another name a restart lambda gives the composer it is handed: androidx.compose.runtime.Composer (see ComposerImpl.kt).
package unnamed

import androidx.compose.runtime.Composer

typealias ComposeContext = Composer
