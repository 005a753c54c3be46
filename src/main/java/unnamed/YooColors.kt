/*
 * Groups font, background and theme settings into one color set, with LIGHT and DARK presets that
 * pair the matching variant of each part.
 */
package unnamed

internal data class YooColors(
        val type: FontDefaults,
        val background: ColorBackground,
        val theme: ColorTheme
) {
    companion object {
        val LIGHT = YooColors(
            type = FontDefaults.LIGHT,
            background = ColorBackground.LIGHT,
            theme = ColorTheme.LIGHT
        )

        val DARK = YooColors(
            type = FontDefaults.DARK,
            background = ColorBackground.DARK,
            theme = ColorTheme.DARK
        )
    }
}
