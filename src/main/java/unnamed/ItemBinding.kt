package unnamed

/**
 * The merged view binding of the small list items, with its layout's kind: kind 6 is item_character
 * (the character's name, the ConstraintLayout root, the avatar image). The views are kept as the
 * holders cast them.
 */
class ItemBinding(
    @JvmField val kind: Int,
    @JvmField val name: Any?,
    @JvmField val root: Any?,
    @JvmField val image: Any?,
)
