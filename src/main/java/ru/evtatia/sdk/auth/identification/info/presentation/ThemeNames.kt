// The theme's sizes and text style under the names the identification info screen reads (`theme.spaces.m`,
// `theme.typography.m`): the same fixed values that the theme gives under its other names.
package ru.evtatia.sdk.auth.identification.info.presentation

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccess
import unnamed.Dimens
import unnamed.TextStyles

/** The theme's spacing scale (its `dimens` under another name). */
val ThemeAccess.spaces: Dimens get() = dimens

/** The medium space (`spaceM`). */
val Dimens.m: Dp get() = spaceM

/** The large space (`spaceL`). */
val Dimens.l: Dp get() = spaceL

/** Three steps of the 4 dp grid, the gap between the title and the text under it. */
val Dimens.x3: Dp get() = 12.dp

/** The medium text style: the body text. */
val TextStyles.m: TextStyle get() = body
