package ru.evtatia.sdk.guiCompose.views.icons

/** The shape a list item's icon is clipped to; the callers only name the circle. */
enum class IconShapeType { CIRCLE }
