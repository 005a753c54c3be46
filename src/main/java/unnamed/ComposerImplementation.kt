// AppHelpers' name for the composer it is handed: the runtime's ComposerImpl is internal, and its public face
// is androidx.compose.runtime.Composer.
package unnamed

import androidx.compose.runtime.Composer

typealias ComposerImplementation = Composer
