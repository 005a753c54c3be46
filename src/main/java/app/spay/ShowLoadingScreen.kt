/*
 * Action carrying the loading status used to show a loading screen.
 */
package app.spay

data class ShowLoadingScreen(val loadingStatus: LoadingStatus) : Action()
