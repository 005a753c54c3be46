// The screens' name for the sign-in theme read from the composition (ThemeAccess.current(composer)): the theme class
// in ru.evtatia.sdk.guiCompose.theme.
package unnamed

typealias ThemeAccess = ru.evtatia.sdk.guiCompose.theme.ThemeAccess
