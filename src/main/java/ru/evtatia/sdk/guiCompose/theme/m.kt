// The release build's short name for the sign-in screens' theme: a is the theme (its colours), b() its sizes.
package ru.evtatia.sdk.guiCompose.theme

import unnamed.Dimens

object m {
    val a: ThemeAccess get() = AppTheme2

    fun b(): Dimens = AppTheme2.dimens()
}
