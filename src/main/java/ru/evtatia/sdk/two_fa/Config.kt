package ru.evtatia.sdk.two_fa

/**
 * What the host gives the two-factor steps: the process to confirm, the server, the user's token
 * (null when there is none), whether the help screen shows its action, and the host's theme style
 * (ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle, which the tree does not hold yet).
 */
data class Config(
    val processId: String?,
    val apiHost: String?,
    val accessToken: String?,
    val confirmationHelpActionVisible: Boolean,
    val style: Any?
)
