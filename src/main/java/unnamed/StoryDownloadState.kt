/*
 * Records whether a committed copy exists, an optional operation, and a repair flag.
 */
package unnamed

data class StoryDownloadState(
  val hasCommittedCopy: Boolean,
  val operation: DownloadOperation? = null,
  val requiresRepair: Boolean = false
)
