// The theme wrapper as this package's previews name it (AppTheme.Theme { ... }): the theme object itself, whose
// invoke shows the content.
package ru.evtatia.sdk.auth.email.confirm.presentation

import ru.evtatia.sdk.guiCompose.theme.ThemeAccess

internal val ThemeAccess.Theme: ThemeAccess get() = this
