/*
 * Toggles one story flag on a cover through ParseCloudApi. It passes the server's result map, plus
 * the flag it left alone, to the callback, then shows a status message on the host's activity.
 * Variant 0 toggles liked, and any other value toggles read-later.
 */
package unnamed

import fenbenor.me.entities.Cover

class CoverBookmarkToggle(private val variant: Int,
                          private val cover: Cover,
                          private val onResult: LambdaSwitch,
                          private val host: CoverDotsMenu) {

    companion object {
        /**
         * Builds a new one-shot instance for every call and runs it at once.
         */
        suspend operator fun invoke(mode: Int, cover: Cover, callback: LambdaSwitch, menu: CoverDotsMenu) {
            val instance = CoverBookmarkToggle(mode, cover, callback, menu)
            return instance.invokeSuspend()
        }
    }

    private suspend fun toggleLiked() {
        // storyId and isLiked must be non-null or this throws before the request. isReadLater is
        // asserted only after the request returns.
        val result = ParseCloudApi.setStoryLiked(cover.storyId!!, cover.isLiked!!)
        onResult(result + Pair("isReadLater", cover.isReadLater!!))
        (result["isLiked"] as Boolean).let {
            val message = if (it) "История добавлена в Понравилось" else "История удалена из Понравилось"
            host.activity.showMessage(message)
        }
    }

    private suspend fun toggleReadLater() {
        val result = ParseCloudApi.setReadLater(cover.storyId!!, cover.isReadLater!!)
        onResult(result + Pair("isLiked", cover.isLiked!!))
        (result["isReadLater"] as Boolean).let { l ->
            val message = if (l) "История добавлена в Читать позже" else "История удалена из Читать позже"
            host.activity.showMessage(message)
        }
    }

    private suspend fun invokeSuspend() {
        when (variant) {
            0 -> toggleLiked()
            else -> toggleReadLater()
        }
    }
}
