package unnamed

/** The image size the character list loads its avatars at (CharacterAdapter). */
object Placeholders {
    /** A character's avatar: a square the side of the chat's avatars (message_avatar_width, 48dp). */
    @JvmField
    val defaultPlaceholder = SizeSpec(48, 48)
}
