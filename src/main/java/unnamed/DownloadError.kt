/*
 * Holds a download failure's server code, cause and reason, and prints all three in toString.
 */
package unnamed

class DownloadError(val serverCode: Int, val cause: Throwable, @field:DownloadErrorReason val reason: Int) {
    override fun toString(): String
        = "DownloadError(serverCode=${serverCode}, reason=${reason}, cause=${cause})"

    companion object {
        final const val DEFAULT_SERVER_CODE: Int = -1
    }
}
