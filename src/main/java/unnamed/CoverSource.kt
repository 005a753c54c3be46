package unnamed

/** Why a story's download was asked for from its cover menu: a refresh of a downloaded copy, or a first download. */
enum class CoverSource {
    REFRESH,
    DOWNLOAD,
}
