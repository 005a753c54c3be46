package unnamed

import kotlin.jvm.internal.Ref

/** A story's slides as the reader's slide list reads them. */
interface ReaderSlides {
    /** The slides of the story at [storyIndex]: each slide's id and its layout. */
    fun itemLoader(storyIndex: Int): List<Pair<Any?, SlideLayout>>
}

/** A slide's layout resource. */
interface SlideLayout {
    val resourceId: Int
}

/** Makes the reader's item of one slide. */
interface SlideFactory {
    fun create(slideId: Any?, layoutId: Int, isStatic: Boolean, callback: ItemCallback): Any
}

/**
 * What a slide's item is handed: the story's slides, the story's index and its snapshot, and the slide
 * counter that all the story's items share.
 */
class ItemCallback(
    val parent: Any?,
    val slideIndex: Ref.IntRef,
    val slides: List<Pair<Any?, SlideLayout>>,
    val storyIndex: Int,
    val snapshot: ReaderSlides,
)
