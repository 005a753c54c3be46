/*
 * Exposes stored insets as an InsetsSource and ignores density and layout direction. The insets
 * are kept in Compose state, so readers of the sides see new values when insets is reassigned.
 */
package unnamed

class SideInsetsModifier(
    insets: InsetValues,
    private val name: String
) : InsetsSource {
    /**
     * A read inside composition subscribes the reader, so setting insets triggers recomposition.
     */
    private val state = androidx.compose.runtime.mutableStateOf(insets)

    var insets: InsetValues
        get() = state.value as InsetValues
        set(value) {
            state.value = value
        }

    override fun getLeft(density: ScreenDensity, layoutDirection: LayoutDir): Int = insets.left

    override fun getTop(density: ScreenDensity): Int = insets.top

    override fun getRight(density: ScreenDensity, layoutDirection: LayoutDir): Int = insets.right

    override fun getBottom(density: ScreenDensity): Int = insets.bottom

    override fun equals(other: Any?): Boolean = other is SideInsetsModifier && insets == other.insets

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String =
        "$name(left=${insets.left}, top=${insets.top}, right=${insets.right}, bottom=${insets.bottom})"

}
