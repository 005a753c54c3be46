package unnamed

/**
 * What the player panel was playing when a router closes it: the connection, the panel and the stories, from
 * which the "player action" close event reads the playing item. StoryNavigator and StoryRouter keep one while a
 * player is open (nothing sets it in this version, so closing sends no event).
 */
class PlayerEventOrigin(
    val target: PlayerConnection,
    val sheet: SlidingUpPlayerController,
    val origin: StoriesRepository
) {
    val screen: PlayerConnection get() = target
    val player: SlidingUpPlayerController get() = sheet
    val content: StoriesRepository get() = origin
}
