/*
 * Bundles a story, its episode list and count, the current episode with its index, line and prose,
 * comics or combo content, the next episode, and ad-free and early-access fields; only
 * currentEpisodeIsLatest can change after construction.
 */
package unnamed

data class AllEpisodeInfo(
  val story: Story,
  val amountOfEpisodesInStory: Int,
  val currentEpisode: Episode,
  val currentEpisodeIndex: Int,
  var currentEpisodeIsLatest: Boolean,
  val currentStoryEpisodesList: List<Episode>,
  val currentEpisodeProseContent: List<Dialogue>?,
  val currentEpisodeComicsContent: ArrayList<Panels>?,
  val currentEpisodeComboContent: List<Any>?,
  val currentLine: Int,
  val nextEpisode: Episode,
  val isStoryAdFree: Boolean?,
  val earlyAccessPrice: String?,
  val earlyAccessTime: String?
)
