/*
 * Immutable holder for one line's name, text, images, alignment, pause flag and optional times.
 */
package unnamed

data class ComboLine(
    val indent: Boolean,
    val name: String,
    val text: String,
    val imageInMessage: String?,
    val image: String?,
    val align: String,
    @JvmField val pause: Boolean,
    @JvmField val time: Long?,
    val autoTime: Long?
)
