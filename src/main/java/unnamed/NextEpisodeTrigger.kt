package unnamed

/**
 * How the old chat reader was asked for the next episode (SwitchedAction case 9): from the listen button or
 * the auto-listen button (playback then goes on); null for the plain next-episode button.
 */
@Suppress("EnumEntryName")
enum class NextEpisodeTrigger {
    listen,
    listen_auto,
}
