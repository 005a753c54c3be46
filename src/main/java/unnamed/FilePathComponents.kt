package unnamed

import java.io.File

/**
 * Подготовленный путь, разложенный на [root] и набор [segments].
 */
data class FilePathComponents(val root: File, val segments: List<File>)
