/*
 * Immutable state for the redirect screen, holding only its title.
 */
package app.spay

data class RedirectScreenState(val title: ScreenTitle)
