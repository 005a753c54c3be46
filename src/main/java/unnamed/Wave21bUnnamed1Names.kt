package unnamed

/* Wave 21b (unnamed1): names that the near-compiling files of package unnamed use and no file declared. */

/** The mark of a combined flow's slot whose flow has not emitted yet (null is a value it may emit). */
internal object Unfilled

/**
 * The easing that AnimationDefaults' 300 ms tween takes as a singleton (the compiled form of Compose's
 * LinearEasing lambda, the only stateless easing there; guess): the fraction unchanged.
 */
object DefaultEasing : androidx.compose.animation.core.Easing {
    override fun transform(fraction: Float): Float = androidx.compose.animation.core.LinearEasing.transform(fraction)
}

/** The comments' source that CommentsPagingSource pages through (PagingFactory hands it a CommentSource). */
typealias CommentsRepository = CommentSource

/** The age filter of the comments' pages (CommentSource.getComments' last argument). */
typealias CommentsFilter = AgeLevel
