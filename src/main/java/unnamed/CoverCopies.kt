package unnamed

import fenbenor.me.entities.Cover

/** Cover's copy with one flag changed, for Java callers (javac can't call Kotlin's copy$default). */
object CoverCopies {
    @JvmStatic
    fun withReadLater(cover: Cover, isReadLater: Boolean?): Cover = cover.copy(isReadLater = isReadLater)

    @JvmStatic
    fun withLiked(cover: Cover, isLiked: Boolean?): Cover = cover.copy(isLiked = isLiked)
}
