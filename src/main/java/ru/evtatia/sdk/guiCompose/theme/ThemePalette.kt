// A product's palette as the previews hand it to the theme (AppTheme(palette = ...)): the colours to use and the
// ones to fall back to. YooColors.Default and YooColors.Fallback hold the theme's own colours (lightColors).
package ru.evtatia.sdk.guiCompose.theme

class ThemePalette(val colors: YooColors, val fallback: YooColors)

data class YooColors(val palette: ThemeColors) {
    companion object {
        val Default = YooColors(lightColors)
        val Fallback = YooColors(lightColors)
    }
}
