/*
 * Declares a File-typed AbstractTask subclass that adds no members of its own.
 */
package unnamed

import java.io.File

class FileStubA : AbstractTask<File>()
