package unnamed

/** The image sizes the story cover's list loads its pictures at. */
object PlaceholderKeys {
    /** An episode row's cover: a square of the row's cover side (episode_cover_side, 48dp). */
    @JvmField
    val episodeCover = SizeSpec(48, 48)
}
