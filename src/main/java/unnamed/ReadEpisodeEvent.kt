/*
 * Builds the "read episode" analytics event: the base MediaEventParams takes the shared media
 * fields, and init then adds the subtitle only when it is non-null and the plus flag only when it
 * is true.
 */
package unnamed

class ReadEpisodeEvent(
    episode: Int,
    traceId: String?,
    title: String?,
    subtitle: String?,
    articleType: String,
    format: String?,
    isSave: Boolean,
    isPlay: Boolean,
    isPlusModifier: Boolean?,
) : MediaEventParams(
    episode,
    traceId,
    title,
    articleType,
    format,
    isSave,
    isPlay,
) {
    override fun eventName(): String = "read episode"

    init {
        subtitle?.let { params.put(subtitleKey, it) }
        if (isPlusModifier == true) {
            params.put(plusModifierKey, isPlusModifier)
        }
    }
}
