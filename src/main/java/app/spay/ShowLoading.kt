/*
 * Screen command that carries the loading status to display.
 */
package app.spay

data class ShowLoading(
    val loadingStatus: LoadingStatus
) : ScreenCommand()
