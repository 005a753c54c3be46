package unnamed

import okio.Path

/**
 * Storage path task selected by [kind]: 0 resolves the normalized absolute path,
 * any other value removes the canonical path from the set of active files.
 */
public class OkioPathLambda(
  @JvmField public val storage: OkioFileStorage,
  @JvmField public val kind: Int,
) : () -> Any? {
  public override operator fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val producePath = storage.pathProvider
        val file: Path = producePath.invoke() as Path
        val normalizedFile: Path?
        if (file.isAbsolute) {
          normalizedFile = file.normalized()
        } else {
          StringFormatter.fail(
            "OkioStorage requires absolute paths, but did not get an absolute path from producePath = ",
            producePath,
            ", instead got ",
            file,
          )
          normalizedFile = null
        }
        normalizedFile
      }
      else -> {
        val lock = OkioFileStorage.activeFilesLock
        val storage = this.storage
        // Removal happens under the shared activeFilesLock, so changes to activeFiles from other
        // instances are serialized with this one.
        synchronized(lock) {
          OkioFileStorage.activeFiles.remove((storage.file.value as Path).toString())
        }
        Unit
      }
    }
  }
}
