/*
 * An IOException that carries a message and cause for manifest commits.
 */
package fenbenor.me.offline

import java.io.IOException

class ManifestCommitException(message: String?, cause: Throwable?) : IOException(message, cause)
