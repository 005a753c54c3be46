package unnamed

/**
 * The screen whose app bar ToolbarStateHelper sets up: the tree, settings, player and chat screens
 * change the bar (see ToolbarStateHelper.bindState); the cover and the other screens keep it as it is.
 */
enum class ScreenSource {
    Tree,
    Settings,
    Player,
    Chat,
    Cover,
    Other,
}
