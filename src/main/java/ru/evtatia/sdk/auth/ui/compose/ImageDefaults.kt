package ru.evtatia.sdk.auth.ui.compose

import unnamed.ScreenComposeCalls

/** The remote images' default content: the loaded image itself. */
object ImageDefaults {
    @JvmField val placeholder: Any = ScreenComposeCalls.imageContent()
}
