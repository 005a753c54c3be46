/*
 * Declares a File-typed njf subclass that adds no members of its own.
 */
package unnamed

import java.io.File

class FileKey : njf<File>()
