package download

/** A media file of a story that can be downloaded to the device's Downloads: its URL and the name it is saved under. */
sealed class DownloadableFile(val url: String, val fileName: String) {
    /** The story's audio voiced by professional actors. */
    class ProfVoiceActing(url: String, fileName: String) : DownloadableFile(url, fileName)

    /** The story's audio voiced automatically. */
    class AutoVoiceActing(url: String, fileName: String) : DownloadableFile(url, fileName)

    /** The story's video. */
    class Video(url: String, fileName: String) : DownloadableFile(url, fileName)
}
