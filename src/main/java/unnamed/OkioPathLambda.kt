package unnamed

import okio.Path

/**
 * Storage path task selected by [kind]: 0 resolves the normalized absolute path,
 * any other value removes the canonical path from the set of active files.
 */
public class OkioPathLambda(
  @JvmField public val storage: DataStoreFactory<*>,
  @JvmField public val kind: Int,
) : () -> Any? {
  public override operator fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val producePath = storage.d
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
        val lock = DataStoreFactory.g
        val storage = this.storage
        // Removal happens under the shared lock g, so changes to f from other instances are
        // serialized with this one.
        synchronized(lock) {
          DataStoreFactory.f.remove((storage.e.value as Path).toString())
        }
        Unit
      }
    }
  }
}
