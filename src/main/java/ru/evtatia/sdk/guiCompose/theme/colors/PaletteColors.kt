// The primary and secondary colour groups of a product's palette (ThemeColors' palette form).
package ru.evtatia.sdk.guiCompose.theme.colors

import androidx.compose.ui.graphics.Color

class PrimaryColors(val accent: Color, val text: Color, val icon: Color, val link: Color)

class SecondaryColors(val accent: Color, val link: Color, val text: Color, val icon: Color)
