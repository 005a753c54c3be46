// Other names the screens give the composer they are handed: androidx.compose.runtime.Composer (see ComposerImpl.kt).
package unnamed

import androidx.compose.runtime.Composer

typealias ComposerHandle = Composer
typealias ComposerHandleImpl = Composer
