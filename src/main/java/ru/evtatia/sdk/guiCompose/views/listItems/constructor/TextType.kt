package ru.evtatia.sdk.guiCompose.views.listItems.constructor

/** How a list item's text is styled: the main line, or the quieter secondary line. */
enum class TextType { PRIMARY, SECONDARY }
