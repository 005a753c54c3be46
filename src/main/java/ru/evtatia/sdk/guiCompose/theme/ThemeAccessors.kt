package ru.evtatia.sdk.guiCompose.theme

import unnamed.Dimens

// The screens' short theme accessors: the theme in force and its sizes (the theme's values are fixed, see ThemeAccess).
fun theme(): ThemeAccess = YooTheme

fun sizes(): Dimens = YooTheme.dimens
