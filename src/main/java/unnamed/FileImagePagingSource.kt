/*
 * A task over FileImageModel; constructing it with an Int ignores that value.
 */
package unnamed

class FileImagePagingSource(
) : AbstractTask<FileImageModel>() {
    constructor(i: Int) : this()
}
